/*
 * Shows the splash layout, then after 1500 ms opens MainActivity and finishes itself, so going
 * back from the main screen does not return here.
 */
package org.galvator.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.SplashBinding
import eu.divus.videophone_mobile.R

/** The launcher activity: shows the logo, then opens the main activity. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<SplashBinding>(this, R.layout.activity_splash)
        // The block is posted to the main looper, so startActivity and finish run on the UI
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 1500)
    }
}
