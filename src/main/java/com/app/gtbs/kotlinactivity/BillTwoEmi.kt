/*
 * Shows a PayToGtbsFragment under a toolbar titled "Bill Two EMI", and tapping the toolbar acts as
 * Back.
 */
package com.app.gtbs.kotlinactivity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.gtbs.R
import com.app.gtbs.fragments.PayToGtbsFragment

class BillTwoEmi : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var act_name: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_two_emi)

        toolbar = findViewById(R.id.toolbar)
        act_name = findViewById(R.id.act_name)
        act_name.setText("Bill Two EMI")
        // The fragment is not added to the back stack, so Back finishes the activity instead of
        // removing the fragment. This runs on every onCreate, including recreation.
        supportFragmentManager.beginTransaction().replace(R.id.frameBillTwoEmi, PayToGtbsFragment.newInstance()).commit()

        toolbar.setOnClickListener {
            onBackPressed()
        }
    }
}
