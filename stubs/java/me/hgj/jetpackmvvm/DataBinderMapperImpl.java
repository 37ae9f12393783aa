// Stand-in for JetpackMvvm: the library's data-binding mapper; it has no layouts of its own.
package me.hgj.jetpackmvvm;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
