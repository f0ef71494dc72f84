package com.hb.econnect;

/**
 * This class is just a trigger for DataBinding to generate its {@link androidx.databinding.DataBinderMapper}
 * implementation. This class is not used otherwise.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
