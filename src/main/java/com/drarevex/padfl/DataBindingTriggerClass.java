package com.drarevex.padfl;

import androidx.databinding.BindingBuildInfo;

/**
 * DataBinding存根文件
 */
@BindingBuildInfo
public class DataBindingTriggerClass {}
