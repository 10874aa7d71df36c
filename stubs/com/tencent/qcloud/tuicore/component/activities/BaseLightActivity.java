// Stand-in for the chat UI kit's BaseLightActivity (not served): the base of the kit's pages.
package com.tencent.qcloud.tuicore.component.activities;

import androidx.appcompat.app.AppCompatActivity;

public class BaseLightActivity extends AppCompatActivity {
}
