package com.w.jrjnh.app;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    // The activity itself, for calls that need it from inside anonymous classes.
    protected final BaseActivity _activity = this;
}
