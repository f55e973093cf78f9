/*
 * Calendar entry holder; its constructor sets only title and content, so id and type stay 0 and
 * the other strings stay null.
 */
package com.hc.beian.bean;

public class CalendarBean {
    public int id;
    public int type;
    public String title;
    public String desc;
    public String imgUrl;
    public String content;
    public String date;

    public CalendarBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
