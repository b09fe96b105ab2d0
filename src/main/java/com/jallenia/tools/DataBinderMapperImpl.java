package com.jallenia.tools;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.csht.cruelmerings.R;
import unnamed.ActivityWeightConversionBinding;
import unnamed.ToolsActivityCalculatorBinding;

/**
 * The tools module's mapper: the tool screens' own layout, and the weight conversion layout that
 * the app hands its tool. The other layouts the app hands the tools are mapped by the app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.tools_activity_calculator) return new ToolsActivityCalculatorBinding(component, view);
    if (layoutId == R.layout.activity_weight_conversion) return new ActivityWeightConversionBinding(component, view);
    return null;
  }
}
