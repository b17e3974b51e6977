/* Stand-in for the maker's base library (stubs/): the base of the app's screens. */
package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen calls setDataBindingLayout from onCreate; its views are then bound through the binding
 * class named by VDB, and initView and bindEvent run. Views given this as click listener reach
 * onClickCallback.
 */
public abstract class BaseActivity<VDB, P extends BasePresenter> extends FragmentActivity implements View.OnClickListener {
    protected VDB binding;
    protected P presenter;
    protected FragmentActivity mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        binding = bind(getClass(), root);
        initView();
        bindEvent();
    }

    /**
     * Calls the static bind(View) of the class given as first type argument of owner's superclass;
     * null when there is none.
     */
    @SuppressWarnings("unchecked")
    static <VDB> VDB bind(Class<?> owner, View root) {
        Type type = owner.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (VDB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    @Override
    public void onClick(View view) {
        onClickCallback(view);
    }

    protected void skipAct(Class<?> cls) {
        skipAct(this, cls, null);
    }

    protected void skipAct(Class<?> cls, Bundle bundle) {
        skipAct(this, cls, bundle);
    }

    static void skipAct(Context from, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中…");
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
