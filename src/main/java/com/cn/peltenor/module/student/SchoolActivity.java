/*
 * A school picker launched for a result. It loads the school list from a StudentDataSource and
 * switches an EmptyView between loading, empty, error and content states. When a school is tapped,
 * it returns that School to the caller under the "school" extra with RESULT_OK. The EmptyView's
 * retry action calls the same loadSchools, so a failed or empty load can be repeated. Each
 * subscription is handed to the base activity through addDisposable.
 */
package com.cn.peltenor.module.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.student.bean.School;
import com.cn.peltenor.module.student.data.StudentDataSource;
import com.cn.peltenor.module.student.data.StudentDataSourceImpl;
import com.dorlaria.ErrorCallback;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.widget.EmptyView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SchoolActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Created in the constructor, so it exists before onCreate triggers the first load.
     */
    private StudentDataSource schoolApi;
    private SchoolAdapter adapter;

    /**
     * The request code comes back in the caller's onActivityResult. StudentIdentifyActivity passes
     * 1 and matches on it.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SchoolActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public SchoolActivity() {
        schoolApi = new StudentDataSourceImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_list_empty);
        setTitle(R.string.school_hint);
        // Retry goes through loadSchools, which resets the view to loading before subscribing
        // again.
        emptyView.setOnRetryListener(new ErrorCallback() {
            @Override
            public void onRetry() {
                loadSchools();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a vertical divider between school rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SchoolAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first load starts once the adapter is attached, so results always have a list to
        // fill.
        loadSchools();
    }


    private void loadSchools() {
        // Shown before subscribing, so both the first load and every retry begin in the loading
        // state.
        emptyView.showLoading();
        Disposable disposable = schoolApi
                .loadSchools()
                .subscribe(new Consumer<List<School>>() {
                    @Override
                    public void accept(List<School> schools) throws Exception {
                        // A null list and an empty list both show the empty state. Only a
                        // non-empty list replaces the adapter contents.
                        if (schools == null || schools.isEmpty()) {
                            emptyView.showEmpty("暂无学校");
                        } else {
                            adapter.replaceAll(schools);
                            // The adapter is told to redraw after replaceAll.
                            adapter.notifyDataSetChanged();
                            emptyView.showContent();
                        }
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The shared ErrorHandler processes the throwable first. The view then
                        // switches to the error state, which offers retry.
                        super.accept(e);
                        emptyView.showError();
                    }
                });
        // Registered with the base activity together with its other subscriptions.
        addDisposable(disposable);
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position) {
        Intent data = new Intent();
        // School must be Parcelable for this extra. The caller reads it back with
        // getParcelableExtra("school").
        data.putExtra("school", (Parcelable) adapter.get(position));
        setResult(RESULT_OK, data);
        // The result is set before finish, so the caller receives RESULT_OK with the chosen
        // school.
        finish();
    }
}
