package br.com.dormerix.zonaazul;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

/**
 * Data binding mapper for this package; layout lookups go through layoutIds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the binding layouts this mapper handles.
  public static final SparseIntArray layoutIds = new SparseIntArray(395);
}
