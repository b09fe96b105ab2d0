package com.jallenia.tools;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.csht.cruelmerings.R;
import unnamed.ActivityCurrencyBinding;
import unnamed.ActivityTodayGasPriceBinding;
import unnamed.ActivityWeightConversionBinding;
import unnamed.ToolsActivityCalculatorBinding;

/**
 * The tools module's mapper: the tool screens' own layout, and the layouts the app hands its tools
 * that the app's mapper doesn't hold (weight conversion, currency, fuel prices).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Matched by layout id alone, without checking the view's tag. null leaves the layout to other
    // mappers.
    if (layoutId == R.layout.tools_activity_calculator) return new ToolsActivityCalculatorBinding(component, view);
    if (layoutId == R.layout.activity_weight_conversion) return new ActivityWeightConversionBinding(component, view);
    if (layoutId == R.layout.activity_currency) return new ActivityCurrencyBinding(component, view);
    if (layoutId == R.layout.activity_today_gas_price) return new ActivityTodayGasPriceBinding(component, view);
    return null;
  }
}
