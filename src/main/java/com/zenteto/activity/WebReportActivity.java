package com.zenteto.activity;

import android.os.Bundle;

/**
 * 举报与建议 page: the same H5 screen as WebHelpActivity. Opened with "web_url", or through its
 * route (/app/webReportActivity) with "aRoutWebUrl".
 */
public class WebReportActivity extends WebHelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("web_url")) {
            getIntent().putExtra("web_url", getIntent().getStringExtra("aRoutWebUrl"));
        }
        super.onCreate(savedInstanceState);
    }
}
