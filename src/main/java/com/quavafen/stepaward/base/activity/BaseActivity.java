package com.quavafen.stepaward.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The app's page base. */
public class BaseActivity extends AppCompatActivity {
}
