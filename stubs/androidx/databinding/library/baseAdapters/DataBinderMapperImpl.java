/*
 * Stand-in for the mapper of androidx.databinding:databinding-adapters (not served). That module
 * has binding adapters and no layouts, so it maps nothing.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
