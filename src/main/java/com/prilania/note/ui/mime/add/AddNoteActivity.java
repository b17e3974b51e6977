/*
 * Creates a note from a title, a rich-text body and a chosen cover, and stores it through NoteDao.
 * Cover titles are loaded from CoverDao into a spinner, and each selection is written onto the
 * shared NoteEntity as soon as it changes. Pictures go through a storage permission request, the
 * Matisse picker and an RxJava pipeline. That pipeline shrinks and saves each picture off the main
 * thread, then inserts its saved path into the editor. Saving fills the time fields, flattens the
 * editor into one string and inserts the entity.
 */
package com.prilania.note.ui.mime.add;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.sendtion.xrichtext.RichTextEditor;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.PermissionManager;
import com.prilania.note.R;
import com.prilania.note.databinding.ActivityAddNoteBinding;
import com.prilania.note.entity.CoverEntity;
import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.CoverDao;
import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.utils.CommonUtil;
import com.prilania.note.utils.ImageUtils;
import com.prilania.note.utils.SDCardUtil;
import com.prilania.note.utils.VtbFileUtil;
import com.prilania.note.widget.view.MyGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddNoteActivity extends BaseActivity<ActivityAddNoteBinding, BasePresenter> {
    /**
     * Request code checked in onActivityResult to route picker results to insertImagesAsync.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Read once in initView and used as the bounds that each picked image is scaled down to.
     */
    private int screenWidth ;
    private int screenHeight;
    private NoteDao dao;  //数据库
    /**
     * One entity per activity instance, written by both the spinner listener and the finish
     * button.
     */
    private NoteEntity entity;
    /**
     * Kept so that onDestroy can dispose an image insert that is still running.
     */
    private Disposable subsInsert; //rxjava订阅
    private CoverDao coverDao;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_add_note);
    }

    @Override
    public void initView() {
        screenWidth = CommonUtil.getScreenWidth(this);
        screenHeight = CommonUtil.getScreenHeight(this);
        entity = new NoteEntity();
        dao = new NoteDao(mContext);
        coverDao = new CoverDao(mContext);
        adapter = new ArrayAdapter<>(this, R.layout.myspinner);
        // Spinner entries follow the order that getAllCover returns, so adapter positions line up
        // with that list.
        List<CoverEntity> list = coverDao.getAllCover();
        for (int i=0;i<list.size();i++){
            adapter.add(list.get(i).getTitle());
        }
        binding.spinner.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {


        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = adapter.getItem(position);
                // The cover is stored as its title string, not an id, so it links to a cover only
                // by title.
                entity.setSaveCover(itemSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.ivFinish.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.btnAddImg.setOnClickListener(this);

    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.iv_finish) {
            //---设置新建笔记时间信息
            setInitTime();
            // The time fields are already set above, whether or not this check passes. An empty
            // title blocks the save and keeps the activity open.
            if(binding.etTitle.getText().toString().equals("")){
                showToast("标题不能为空");
            }else{
                entity.setContent(getEditData());
                entity.setTitle(binding.etTitle.getText().toString());
                entity.setIsDele(false);
                entity.setIsSc(false);
                // The activity finishes after the insert either way; only a successful insert
                // shows a toast.
                if (dao.insertNote(entity)) {
                    showToast("已新建");
                }
                finish();
            }

        }else if(i == R.id.btn_add_img){
            // The gallery opens only when both storage permissions are granted; a denial does
            // nothing further.
            PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isAllGranted) {
                            if (isAllGranted) {
                                callGallery();
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    /**
     * Walks the editor's blocks in order. Text blocks are appended as they are and each image
     * block becomes an img tag with its path, so text, picture, text becomes the text, the tag,
     * then the text, with no separators.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = binding.etNewContent.buildEditData();

        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            // A block holds either text or an image path, and text is checked first.
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if(itemData.imagePath != null){
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }
        return content.toString();
    }


    private void setInitTime(){
        Date date = new Date();
        // This formatted string uses the default locale and time zone; the numeric year, month and
        // day below come from a separate Calendar read.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String createTime = sdf.format(date);
        entity.setTime(createTime);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads 0 and is stored as 1.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        entity.setYear(year);
        entity.setMonth(month);
        entity.setDay(day);
    }




    /**
     * Allows up to three JPEG, PNG or GIF picks, numbered in pick order because of countable. The
     * results come back to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void callGallery(){
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)
                .maxSelectable(3)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MyGlideEngine())
                .captureStrategy(new CaptureStrategy(true, "com.sendtion.matisse.fileprovider"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null intents are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_CHOOSE:
                        insertImagesAsync(data);
                        break;

                }
            }
        }
    }

    private void insertImagesAsync(final Intent data) {
        showLoadingDialog();
        // For each picked Uri, the pipeline resolves a file path, scales the bitmap to the screen
        // size, saves it through VtbFileUtil and emits the saved path. Any exception stops the
        // loop and goes to onError, so images already emitted stay in the editor.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    try {
                        binding.etNewContent.measure(0, 0);
                        List<Uri> mSelected = Matisse.obtainResult(data);
                        for (Uri uri : mSelected) {
                            String imagePath = SDCardUtil.getFilePathFromUri(mContext, uri);
                            Log.e("--------", "###path=" + imagePath);
                            Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);//压缩图片
                            imagePath = VtbFileUtil.saveImageToGallery(mContext, bitmap, "note", true);
                            Log.e("-------------", "###imagePath="+imagePath);
                            emitter.onNext(imagePath);
                        }
                        emitter.onComplete();
                    }catch (Exception e){
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subsInsert = d;
                    }

                    @Override
                    public void onNext(String imagePath) {
                        // Runs on the main thread, as observeOn requests, because insertImage
                        // changes the editor's views.
                        LogUtil.e("-------------onNext", imagePath);
                        //在当前光标所在位置插入图片
                        binding.etNewContent.insertImage(imagePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is hidden on both error and completion, the two ways
                        // the stream ends.
                        hideLoadingDialog();
                        showToast("图片插入失败:"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the remaining paths from reaching an editor whose activity is gone.
        if (subsInsert != null) {
            subsInsert.dispose();
        }
    }
}
