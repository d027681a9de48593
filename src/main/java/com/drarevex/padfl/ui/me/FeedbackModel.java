package com.drarevex.padfl.ui.me;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel shared by the feedback, about and contact screens; they keep no state in it.
 */
public class FeedbackModel extends ViewModel {
}
