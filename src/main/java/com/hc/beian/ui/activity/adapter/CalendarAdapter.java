/*
 * Fills one calendar detail row with a title and a fixed Chinese description for a traditional
 * festival, solar term or Western/public holiday. The three labels are fixed at construction, and
 * convert reads only them, not the bean it is given, so every row bound by one adapter shows the
 * same text. convert checks the categories in a fixed order: traditional festival, then solar
 * term, then Western festival. Only the first non-empty label is used, even when a day carries
 * several. getItemLayoutId names the row layout whose three views convert fills.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.beian.R;
import com.hc.beian.bean.CalendarBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

/**
 * Row adapter over CalendarBean items whose displayed text depends only on the occasion labels
 * held in its fields.
 */
public class CalendarAdapter extends BaseAdapter<CalendarBean> {

	/**
	 * The labels that pick the text. An empty string means "none of this kind". A null label
	 * throws NullPointerException once convert reaches its length() check: traditionalFestival is
	 * always checked, solarTerm only when it is empty, and westernFestival only when both others
	 * are empty.
	 */
	private String westernFestival, traditionalFestival, solarTerm;
	private int time;

	/**
	 * datas and isOpenAnimation go straight to the base adapter. The label strings and time are
	 * only stored here.
	 */
	public CalendarAdapter(Context context, List<CalendarBean> datas,
			boolean isOpenAnimation, String westernFestival,
			String traditionalFestival, String solarTerm, int time) {
		super(context, datas, isOpenAnimation);
		this.westernFestival = westernFestival;
		this.traditionalFestival = traditionalFestival;
		this.solarTerm = solarTerm;
		this.time = time;
	}

	@Override
	protected int getItemLayoutId() {
		// This layout must contain calendar_item_title, calendar_item_content and
		// calendar_item_img, the ids convert looks up.
		return R.layout.calendar_item;
	}

	@Override
	protected void convert(ViewHolder holder, CalendarBean t) {
		// The three views are fetched from the holder on every bind rather than kept in fields.
		TextView title = holder.getView(R.id.calendar_item_title);
		TextView content = holder.getView(R.id.calendar_item_content);
		ImageView img = holder.getView(R.id.calendar_item_img);
		// Set before any label test, so the image is shown even when no branch below matches.
		img.setVisibility(View.VISIBLE);
		// Any non-empty traditional label shadows the other two categories. For example,
		// traditionalFestival "" and solarTerm "清明" fall through to the solar-term branch and set
		// the title to 清明. traditionalFestival "春节" with solarTerm "立春" shows only 春节.
		if (traditionalFestival.length() > 0) {
			// equalsIgnoreCase behaves like equals for these Chinese labels, which have no case
			// forms. A label that matches none of the seven names sets nothing, so title and
			// content keep whatever text they already hold.
			if (traditionalFestival.equalsIgnoreCase("春节")) {
				title.setText("春节");
				content.setText("春节，即农历新年，是一年之岁首，亦为传统意义上的“年节”。俗称新春、新岁、新年、新禧、年禧、大年等，口头上又称度岁、庆岁、过年、过大年。春节历史悠久，由上古时代岁首祈年祭祀演变而来。");
			} else if (traditionalFestival.equalsIgnoreCase("元宵")) {
				title.setText("元宵");
				content.setText("元宵节，又称上元节、小正月、元夕或灯节，为每年农历正月十五日，是中国的传统节日之一。");
			} else if (traditionalFestival.equalsIgnoreCase("端午")) {
				title.setText("端午");
				content.setText("端午节，又称端阳节、重午节、午日节、龙舟节、正阳节、浴兰节、天医节、天中节等，是中国民间的传统节日。");
			} else if (traditionalFestival.equalsIgnoreCase("七夕")) {
				title.setText("七夕");
				content.setText("七夕节，又称七巧节、七姐节、女儿节、乞巧节、七娘会、巧夕、牛公牛婆日、双七等，是中国民间的传统节日，为传统意义上的七姐诞，因拜祭活动在七月七日晚上举行，故名“七夕”。");
			} else if (traditionalFestival.equalsIgnoreCase("中秋")) {
				title.setText("中秋");
				content.setText("中秋节，又称月夕、秋节、仲秋节、拜月节、团圆节等，是中国民间的传统节日。中秋节源自天象崇拜，由上古时代秋夕祭月演变而来。");
			} else if (traditionalFestival.equalsIgnoreCase("重阳")) {
				title.setText("重阳");
				content.setText("重阳节，为每年的农历九月初九日，是中国民间的传统节日。《易经》中把“九”定为阳数，“九九”两阳数相重，故曰“重阳”；因日与月皆逢九，故又称为“重九”。");
			} else if (traditionalFestival.equalsIgnoreCase("除夕")) {
				title.setText("除夕");
				content.setText("除夕，为岁末的最后一天夜晚。岁末的最后一天称为“岁除”，意为旧岁至此而除，另换新岁。");
			}
		} else if (solarTerm.length() > 0) {
			// The twenty-four solar terms, tested in calendar order from the start of spring to
			// the end of winter. Each branch sets the title to the matched label and the content
			// to that term's fixed description.
			if (solarTerm.equalsIgnoreCase("立春")) {
				title.setText("立春");
				content.setText("立春,二十四节气之一，是春季的第一个节气。斗柄指向法：斗指寅；定气法：太阳黄经度数为315度。公历2月3－5日交节。立春是干支历寅月的起始。");
			} else if (solarTerm.equalsIgnoreCase("雨水")) {
				title.setText("雨水");
				content.setText("雨水,二十四节气之一，是春季的第二个节气。斗指壬；大阳黄经度数为330°。公历2月18－20日交节。");
			} else if (solarTerm.equalsIgnoreCase("惊蛰")) {
				title.setText("惊蛰");
				content.setText("惊蛰,二十四节气之一，是春季的第三个节气。斗指丁；太阳黄经为345°。公历3月05－07日交节。惊蛰是干支历卯月的起始。");
			} else if (solarTerm.equalsIgnoreCase("春分")) {
				title.setText("春分");
				content.setText("春分,二十四节气之一，是春季的第四个节气。斗指壬；太阳黄经为0°。公历3月20－22日交节。");
			} else if (solarTerm.equalsIgnoreCase("清明")) {
				title.setText("清明");
				content.setText("清明,二十四节气之一，是春季的第五个节气。斗柄指向法：斗指乙；时间平均法：冬至后105天；定气法：太阳黄经为15°。公历4月04－06日交节。清明是干支历辰月的起始。");
			} else if (solarTerm.equalsIgnoreCase("谷雨")) {
				title.setText("谷雨");
				content.setText("谷雨,二十四节气之一，是春季的第六个节气。斗指辰；太阳黄经为30°。公历4月19－21日交节。");
			} else if (solarTerm.equalsIgnoreCase("立夏")) {
				title.setText("立夏");
				content.setText("立夏,二十四节气之一，是夏季的第一个节气。斗指东南；大阳黄经度数为45°。公历5月05－07日交节。立夏是干支历巳月的起始。");
			} else if (solarTerm.equalsIgnoreCase("小满")) {
				title.setText("小满");
				content.setText("小满,二十四节气之一，是夏季的第二个节气。斗指甲；太阳黄经为60°。公历5月20－22日交节。");
			} else if (solarTerm.equalsIgnoreCase("芒种")) {
				title.setText("芒种");
				content.setText("芒种,二十四节气之一，是夏季的第三个节气。斗指己；太阳黄经为75°。公历6月05－07日交节。芒种是干支历午月的起始。");
			} else if (solarTerm.equalsIgnoreCase("夏至")) {
				title.setText("夏至");
				content.setText("夏至,二十四节气之一，是夏季的第四个节气。斗指午；太阳黄经为90°。公历6月21－22日交节。");
			} else if (solarTerm.equalsIgnoreCase("小暑")) {
				title.setText("小暑");
				content.setText("小暑,二十四节气之一，是夏季的第五个节气。斗指辛；太阳黄经为105°。公历7月06－08日交节。小暑是干支历未月的起始。");
			} else if (solarTerm.equalsIgnoreCase("大暑")) {
				title.setText("大暑");
				content.setText("大暑,二十四节气之一，是夏季的第六个节气。斗指丙；太阳黄经为120°。公历7月22－24日交节。");
			} else if (solarTerm.equalsIgnoreCase("立秋")) {
				title.setText("立秋");
				content.setText("立秋,二十四节气之一，是秋季的第一个节气。斗指西南；太阳黄经为135°。公历8月07－09日交节。立秋是干支历申月的起始。");
			} else if (solarTerm.equalsIgnoreCase("处暑")) {
				title.setText("处暑");
				content.setText("处暑,二十四节气之一，是秋季的第二个节气。斗指戊；太阳黄经为150°。公历8月22－24日交节。");
			} else if (solarTerm.equalsIgnoreCase("白露")) {
				title.setText("白露");
				content.setText("白露,二十四节气之一，是秋季的第三个节气。斗指癸；太阳黄经为165°。公历9月07－09日交节。白露是干支历酉月的起始。");
			} else if (solarTerm.equalsIgnoreCase("秋分")) {
				title.setText("秋分");
				content.setText("秋分,二十四节气之一，是秋季的第四个节气。斗指已；太阳黄经为180°。公历9月22－24日交节。");
			} else if (solarTerm.equalsIgnoreCase("寒露")) {
				title.setText("寒露");
				content.setText("寒露,二十四节气之一，是秋季的第五个节气。斗指甲；太阳黄经为195°。公历10月08－09日交节。寒露是干支历戌月的起始。");
			} else if (solarTerm.equalsIgnoreCase("霜降")) {
				title.setText("霜降");
				content.setText("霜降,二十四节气之一，是秋季的第六个节气。斗指戌；太阳黄经为210°。公历10月23－24日交节。");
			} else if (solarTerm.equalsIgnoreCase("立冬")) {
				title.setText("立冬");
				content.setText("立冬,二十四节气之一，是冬季的第一个节气。斗指西北；太阳黄经为225°。公历11月7－8日交节。立冬是干支历亥月的起始。");
			} else if (solarTerm.equalsIgnoreCase("小雪")) {
				title.setText("小雪");
				content.setText("小雪,二十四节气之一，是冬季的第二个节气。斗指己；太阳黄经为240°。公历11月22－23日交节。");
			} else if (solarTerm.equalsIgnoreCase("大雪")) {
				title.setText("大雪");
				content.setText("大雪,二十四节气之一，是冬季的第三个节气。斗指癸；太阳黄经为255°。公历12月6－8日交节。大雪是干支历子月的起始。");
			} else if (solarTerm.equalsIgnoreCase("冬至")) {
				title.setText("冬至");
				content.setText("冬至,二十四节气之一，是冬季的第四个节气。斗指子；太阳黄经为270°。公历12月21－23日交节。");
			} else if (solarTerm.equalsIgnoreCase("小寒")) {
				title.setText("小寒");
				content.setText("小寒,二十四节气之一，是冬季的第五个节气。斗指子；太阳黄经为285°。公历1月5－7日交节。小寒是干支历丑月的起始。");
			} else if (solarTerm.equalsIgnoreCase("大寒")) {
				title.setText("大寒");
				content.setText("大寒,二十四节气之一，是冬季的第六个节气。斗指丑；太阳黄经为300°。公历1月20－21日交节。");
			}
		} else if (westernFestival.length() > 0) {
			// The comparison is exact apart from case, so a label with extra spaces or a different
			// wording matches nothing and leaves the row text unchanged.
			if (westernFestival.equalsIgnoreCase("元旦")) {
				title.setText("元旦");
				content.setText("世界节日元旦节即公历的1月1日，是世界多数国家通称的“新年”。元旦，元，谓“始”，凡数之始称为“元”；旦，谓“日”；“元旦”意即“初始之日”。元旦又称“三元”，即岁之元、月之元、时之元。");
			} else if (westernFestival.equalsIgnoreCase("情人节")) {
				title.setText("情人节");
				content.setText("情人节，又称圣瓦伦丁节或圣华伦泰节，日期在每年公历的2月14日，是西方国家的传统节日之一，起源于基督教。");
			} else if (westernFestival.equalsIgnoreCase("妇女节")) {
				title.setText("妇女节");
				content.setText("中国又称“国际劳动妇女节”、“三八节”和“三八妇女节”。是在每年的3月8日为庆祝妇女在经济、政治和社会等领域作出的重要贡献和取得的巨大成就而设立的节日。");
			} else if (westernFestival.equalsIgnoreCase("植树节")) {
				title.setText("植树节");
				content.setText("植树节是按照法律规定宣传保护树木，并组织动员群众积极参加以植树造林为活动内容的节日。");
			} else if (westernFestival.equalsIgnoreCase("消权日")) {
				title.setText("消权日");
				content.setText("“国际消费者权益日” 是每年的3月15日，由国际消费者联盟组织于1983年确定，目的在于扩大消费者权益保护的宣传，使之在世界范围内得到重视，以促进各国和地区消费者组织之间的合作与交往，在国际范围内更好地保护消费者权益。");
			} else if (westernFestival.equalsIgnoreCase("愚人节")) {
				title.setText("愚人节");
				content.setText("也称万愚节、幽默节，愚人节。节期为公历4月1日，是从19世纪开始在西方兴起流行的民间节日，并未被任何国家认定为法定节日。");
			} else if (westernFestival.equalsIgnoreCase("地球日")) {
				title.setText("地球日");
				content.setText("世界地球日即每年的4月22日，是一个专为世界环境保护而设立的节日，旨在提高民众对于现有环境问题的意识，并动员民众参与到环保运动中，通过绿色低碳生活，改善地球的整体环境。");
			} else if (westernFestival.equalsIgnoreCase("劳动节")) {
				title.setText("劳动节");
				content.setText("国际劳动节又称“五一国际劳动节”、“国际示威游行日”，是世界上80多个国家的全国性节日。定在每年的五月一日。它是全世界劳动人民共同拥有的节日。");
			} else if (westernFestival.equalsIgnoreCase("青年节")) {
				title.setText("青年节");
				content.setText("五四青年节源于中国1919年反帝爱国的“五四运动”，五四爱国运动是一次彻底的反对帝国主义和封建主义的爱国运动，也是中国新民主主义革命的开始。");
			} else if (westernFestival.equalsIgnoreCase("儿童节")) {
				title.setText("儿童节");
				content.setText("国际儿童节定于每年的6月1日。为了悼念1942年6月10日的利迪策惨案和全世界所有在战争中死难的儿童，反对虐杀和毒害儿童，以及保障儿童权利。");
			} else if (westernFestival.equalsIgnoreCase("建党节")) {
				title.setText("建党节");
				content.setText("中国共产党于1921年7月23日成立后，在反动军阀政府的残暴统治之下，只能处于秘密状态，没有公开进行活动的环境。在大革命时期，党忙于国共合作、开展工农运动和支援北伐战争，没有条件对党的诞生进行纪念。把7月1日作为中国共产党的诞辰纪念日，是毛泽东同志于1938年5月提出来的。");
			} else if (westernFestival.equalsIgnoreCase("母亲节")) {
				title.setText("母亲节");
				content.setText("母亲节（Mother's Day），是一个感谢母亲的节日。母亲们在这一天通常会收到礼物，康乃馨被视为献给母亲的花，而中国的母亲花是萱草花，又叫忘忧草。");
			} else if (westernFestival.equalsIgnoreCase("父亲节")) {
				title.setText("父亲节");
				content.setText("父亲节（Father's Day），顾名思义是感恩父亲的节日。");
			} else if (westernFestival.equalsIgnoreCase("感恩节")) {
				title.setText("感恩节");
				content.setText("感恩节（Thanksgiving Day），西方传统节日，是美国人民独创的一个节日，也是美国人合家欢聚的节日。");
			} else if (westernFestival.equalsIgnoreCase("建军节")) {
				title.setText("建军节");
				content.setText("八一建军节是中国人民解放军建军纪念日，定为每年的八月一日，由中国人民革命军事委员会设立，为纪念中国工农红军成立的节日。");
			} else if (westernFestival.equalsIgnoreCase("教师节")) {
				title.setText("教师节");
				content.setText("教师节，旨在肯定教师为教育事业所做的贡献。在中国近现代史上，多次以不同的日期作为过教师节。直至1985年，第六届全国人大常委会第九次会议通过了国务院关于建立教师节的议案，才真正确定了1985年9月10日为中国第一个教师节。");
			} else if (westernFestival.equalsIgnoreCase("国庆节")) {
				title.setText("国庆节");
				content.setText("国庆节是由一个国家制定的用来纪念国家本身的法定假日。它们通常是这个国家的独立、宪法的签署、元首诞辰或其他有重大纪念意义的周年纪念日；也有些是这个国家守护神的圣人节。");
			} else if (westernFestival.equalsIgnoreCase("万圣节")) {
				title.setText("万圣节");
				content.setText("万圣节又叫诸圣节，在每年的11月1日，是西方的传统节日.");
			} else if (westernFestival.equalsIgnoreCase("光棍节")) {
				title.setText("光棍节");
				content.setText("光棍节是一种流传于年轻人的娱乐性节日，以庆祝自己仍是单身一族为骄傲（“光棍”的意思便是“单身”）。");
			} else if (westernFestival.equalsIgnoreCase("平安夜")) {
				title.setText("平安夜");
				content.setText("平安夜，即圣诞前夕，在大部分基督教国家是圣诞节的一部分，但现在，由于中西文化的融合，已成为世界性的一个节日。");
			} else if (westernFestival.equalsIgnoreCase("圣诞节")) {
				title.setText("圣诞节");
				content.setText("圣诞节又称耶诞节，译名为“基督弥撒”，它源自古罗马人迎接新年的农神节，与基督教本无关系。");
			}
		}
	}

}
