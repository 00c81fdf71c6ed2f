/*
 * Shows a full-width dialog-style screen with three tap targets. Two of them open a store details
 * page through a custom URI scheme, each for a different package id. The close button simply
 * finishes the screen. Only the buy button also finishes it after launching the store.
 */
package com.caldelio.bank_calculations.lite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class DialogActivity extends Activity {

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setFinishOnTouchOutside exists only from API 11, so older devices skip it. On newer ones
        // a tap outside the window no longer dismisses the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setFinishOnTouchOutside(false);
        }
        setContentView(R.layout.diolog_buy);

        // Called after setContentView so the window stretches to the screen width while keeping
        // only the height its content needs.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        LinearLayout btn_buy = (LinearLayout) findViewById(R.id.buy_btn_buy);
        ImageButton btn_close = (ImageButton) findViewById(R.id.buy_btn_close);
        btn_buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("bazaar://details?id="
                        + "com.samplevendor.bank_calculations.pro");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
        btn_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout ll_paymentsManagerDownload = (LinearLayout) findViewById(R.id.buy_ll);
        ll_paymentsManagerDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the buy button, this link does not call finish, so the dialog stays open
                // behind the store page.
                Uri uri = Uri.parse("bazaar://details?id="
                        + "com.samplevendor.payments_manager.lite");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }


}
