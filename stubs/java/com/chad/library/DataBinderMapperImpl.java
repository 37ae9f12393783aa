// Stand-in for BaseRecyclerViewAdapterHelper: the library's data-binding mapper; it has no layouts of its own.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
