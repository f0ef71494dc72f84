package com.hb.econnect;

/**
 * This is generated code by the Databinding mechanism based on your defined layout xml files.
 It must exist in your application module package directly.
 So it is deliberately placed here (directly beneath the source folder).
 */
public class DataBindingInfo {}
