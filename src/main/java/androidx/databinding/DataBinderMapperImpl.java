package androidx.databinding;

/** What the data binding compiler generates in the app: DataBindingUtil instantiates this class. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.dorbedor.rakurakuseisan.DataBinderMapperImpl());
  }
}
