/*
 * Replaces whatever sits in the R.id.placeHolder container with a new fragment, using a fade in
 * and out. The Fragment form goes through its host activity's fragment manager with no checks. The
 * activity form skips the swap when the fragment at index 0 is already of the same class.
 */
package com.gardavan.infogis.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.infogis.R

fun Fragment.openFragment(f: Fragment) {
    (activity as AppCompatActivity).supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.placeHolder, f)
            .commit()
}

// The two-argument form that the screens call; the JVM names keep them apart from the extensions.
@JvmName("openFragmentFrom")
fun openFragment(owner: Fragment, f: Fragment) = owner.openFragment(f)

@JvmName("openFragmentFrom")
fun openFragment(owner: AppCompatActivity, f: Fragment) = owner.openFragment(f)

fun AppCompatActivity.openFragment(f: Fragment) {
    // Only classes are compared, so a new instance of the class already shown at index 0 is
    // ignored.
    if(supportFragmentManager.fragments.isNotEmpty() && supportFragmentManager.fragments[0].javaClass == f.javaClass)
        return
    supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.placeHolder, f)
            .commit()
}
