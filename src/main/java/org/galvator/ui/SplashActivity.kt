package org.galvator.ui

import androidx.appcompat.app.AppCompatActivity

/** The launcher activity. */
class SplashActivity : AppCompatActivity()
