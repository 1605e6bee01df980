/*
 * Declares a view model that holds no state and does nothing.
 */
package com.gardavan.infogis.fragments

import androidx.lifecycle.ViewModel

class PayViewModel : ViewModel() {
}
