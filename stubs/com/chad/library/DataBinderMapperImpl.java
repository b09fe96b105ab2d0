/*
 * Stand-in for the data-binding mapper that BRVAH's build generates, absent from its aar. BRVAH
 * has no binding layouts of its own, so it maps nothing.
 */
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
