/*
 * Search entry screen: the user types a query and chooses to search by title or by content.
 * search_title opens SearchListActivity with search_number 1, search_content opens it with 2, and
 * both pass the typed text. On each resume the input box is refilled from the search_content value
 * stored in MobileDao, and a stored -1 clears the box instead. The back button and the
 * search_tv_content view both just finish the activity.
 */
package com.hc.beian.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.basic.BasicActivity;

/**
 * 搜索界面
 */
public class SearchActivity extends BasicActivity implements View.OnClickListener {
    private Button  back;
    private TextView title;
    private TextView search_tv_content;
    private ImageView search_del;
    private ImageView search_title;
    private ImageView search_content;
    private EditText mSearchEditContent;
    private AppComponent component;
    private IndexInteractor interactor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initNetApi();
        initView();
    }
    /**
     * Reads the IndexInteractor from the application's AppComponent.
     */
    private void initNetApi() {
        this.component = App.get(this).component();
        interactor = component.getIndexInteractor();
    }
    public  void    initView(){
        back  = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText("搜索");
        search_title = findViewById(R.id.search_title);
        search_title.setOnClickListener(this);
        search_content = findViewById(R.id.search_content);
        search_content.setOnClickListener(this);
        mSearchEditContent = findViewById(R.id.search_edit_content);
        search_tv_content  = findViewById(R.id.search_tv_content);
        search_tv_content.setOnClickListener(this);
        search_del         = findViewById(R.id.search_del);
        search_del.setOnClickListener(this);

    }

    //按保存的搜索内容填充输入框，值为-1时清空
    @Override
    protected void onResume() {
        super.onResume();
        // A null stored value skips both branches and leaves whatever text is already in the box.
        // Each call here opens a new MobileDao.
        if (new MobileDao(this).queryAssisValue("search_content")!=null){
            if (new MobileDao(this).queryAssisValue("search_content").equalsIgnoreCase("-1")){
                mSearchEditContent.setText("");
            }else{
                mSearchEditContent.setText(new MobileDao(this).queryAssisValue("search_content"));
            }
        }

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // The back button and search_tv_content fall through to the same finish call.
            case R.id.back:
            case R.id.search_tv_content:
                finish();
                break;
            case R.id.search_title:
                // Whitespace-only input is rejected, but the untrimmed text is what gets sent. For
                // example, " abc " passes the check and is passed on with its spaces.
                if (mSearchEditContent.getText().toString().trim().length()==0){
                    Toast.makeText(SearchActivity.this,"标题或内容不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i = new Intent(SearchActivity.this,SearchListActivity.class);
                i.putExtra("search_number","1");
                i.putExtra("search_content",mSearchEditContent.getText().toString());
                startActivity(i);
                break;
            case R.id.search_content:
                // Same empty-input check as the title search; only the search_number flag differs.
                if (mSearchEditContent.getText().toString().trim().length()==0){
                    Toast.makeText(SearchActivity.this,"标题或内容不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i1 = new Intent(SearchActivity.this,SearchListActivity.class);
                i1.putExtra("search_number","2");
                i1.putExtra("search_content",mSearchEditContent.getText().toString());
                startActivity(i1);
                break;
            case R.id.search_del:
                // Clears only the on-screen text; the stored search_content value is left
                // unchanged and is put back on the next resume.
                mSearchEditContent.setText("");
                break;
        }
    }
}
