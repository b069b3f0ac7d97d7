package com.drarolor.drarolor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

/**
 * One item of a category: its title and its details, both given as HTML in the extras "tital" and
 * "Dt" by TransactionAdapter.
 */
public class Details_of_list extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_of_list);
        TextView tital = findViewById(R.id.tital);
        tital.setText(Html.fromHtml(getIntent().getStringExtra("tital"), Html.FROM_HTML_MODE_LEGACY));
        TextView details = findViewById(R.id.details);
        details.setText(Html.fromHtml(getIntent().getStringExtra("Dt"), Html.FROM_HTML_MODE_LEGACY));
    }
}
