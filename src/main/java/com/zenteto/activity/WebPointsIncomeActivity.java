package com.zenteto.activity;

/**
 * 积分收益 page (route /app/webPointsIncomeActivity, extra "web_url"): the same H5 screen as
 * WebHelpActivity, which carries this page's layout.
 */
public class WebPointsIncomeActivity extends WebHelpActivity {
}
