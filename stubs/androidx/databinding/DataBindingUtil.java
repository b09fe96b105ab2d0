/*
 * Stand-in for androidx.databinding:databinding-runtime (not served): inflates or binds a layout
 * and returns the binding that the generated mappers choose by the root view's tag.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
  private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

  private DataBindingUtil() {
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // Binds only the last child added, whereas the library binds every view the layout added (a
    // merge layout can add several); inflate with attachToParent does the same.
    return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (attachToParent) {
      view = parent.getChildAt(parent.getChildCount() - 1);
    }
    return bind(view, layoutId);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root) {
    Object tag = root.getTag();
    if (!(tag instanceof String)) {
      throw new IllegalArgumentException("View is not a binding layout");
    }
    int layoutId = sMapper.getLayoutId((String) tag);
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }
    return (T) sMapper.getDataBinder(null, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
    return (T) sMapper.getDataBinder(null, root, layoutId);
  }
}
