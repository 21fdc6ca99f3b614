/*
 * Adds the co.tallato package's binding mapper to androidx's merged mapper when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.tallato.DataBinderMapperImpl());
  }
}
