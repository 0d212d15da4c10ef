package com.elnenia.rigar.lib.antolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有界面的基类；布局使用 dp，不做像素缩放
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
