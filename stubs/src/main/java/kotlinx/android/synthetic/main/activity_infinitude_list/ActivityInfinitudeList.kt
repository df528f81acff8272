// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic.main.activity_infinitude_list): the views of layout activity_infinitude_list, looked up by id.
package kotlinx.android.synthetic.main.activity_infinitude_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import dorletec.com.workmodule.R

val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
