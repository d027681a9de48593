package com.drarevex.padfl.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel for screens that keep no state of their own.
 */
public class EmptyModel extends ViewModel {
}
