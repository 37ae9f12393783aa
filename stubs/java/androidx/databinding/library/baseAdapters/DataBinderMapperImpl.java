// Stand-in for the AndroidX data-binding runtime: the adapters library's mapper; it has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
