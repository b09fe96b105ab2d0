package com.jallenia.tools;

import androidx.databinding.DataBinderMapper;

/**
 * The tools module's mapper. The tool screens inflate the layouts that the app hands them, and the
 * app's own mapper binds those, so this module maps no layout of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
