package com.example.library_mvvm;

import androidx.databinding.MergedDataBinderMapper;

/** The mvvm library module's mapper; the module has no binding layouts of its own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
