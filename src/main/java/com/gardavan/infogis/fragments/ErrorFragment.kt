/*
 * Shows the error message kept in the activity-scoped MainViewModel, so it sees whatever another
 * screen stored before switching here. Its refresh button replaces this screen with a new
 * MainFragment, and that fragment loads the account again.
 */
package com.gardavan.infogis.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.infogis.databinding.FragmentErrorBinding
import com.gardavan.infogis.utils.openFragment
import unnamed.MainViewModel

/**
 * Shows the message the activity's view model holds; refresh tries the account screen again.
 */
class ErrorFragment : Fragment() {
    private val viewModel: MainViewModel by activityViewModels()
    private lateinit var binding: FragmentErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message is read once, when the view is created; a later change to error does not
        // update the shown text.
        binding.tvErrorText.text = viewModel.error.value
        binding.btnRefresh.setOnClickListener {
            // A new MainFragment is built on every click, so no state from an earlier account
            // screen is reused.
            openFragment(this, MainFragment())
        }
    }
}
