/*
 * Confirms a job application: it reads the job title and poster from intent extras and shows them,
 * with the poster name in bold red. Views are bound by ButterKnife in onCreate(), and the back
 * image closes the screen.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import priviria.app.com.priviria.R;

public class SuccesfullyApplied extends Activity {
    @Bind(R.id.img_applied)
    ImageView imgApplied;
    @Bind(R.id.tv_applied)
    TextView tvApplied;
    @Bind(R.id.tv_applied_post)
    TextView tvAppliedPost;
    @Bind(R.id.tv_applied_posted_by)
    TextView tvpostedBy;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    String title="Job Position";
    String appiedPost,postedBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seccusfully_applied);
        // Binding has to follow setContentView() because the views are looked up in the inflated
        // layout. init() uses the bound fields, so it comes last.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Padding values are in pixels and enlarge the back icon's touch area.
        imgBack.setPadding(20, 15, 20, 15);
        Intent titlejob=getIntent();
        // The "title" extra fills both the title bar and the applied-post label.
        title=titlejob.getStringExtra("title");
        appiedPost=titlejob.getStringExtra("title");
        postedBy=titlejob.getStringExtra("posted");
        // If the "posted" extra is missing, string concatenation puts the text "null" in the
        // label. Html.fromHtml renders the name in bold red.
        postedBy="Posted by: <font color=\"red\"><b>"+postedBy+"</b>";
        tvTitle.setText(title);
        tvAppliedPost.setText(title);
        tvpostedBy.setText(Html.fromHtml(postedBy));
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Closing returns to whichever activity started this one.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
