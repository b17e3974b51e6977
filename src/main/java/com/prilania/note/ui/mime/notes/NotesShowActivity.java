/*
 * Shows one stored note for viewing and editing in a rich text editor, where text blocks and
 * images alternate. The note arrives as a serializable intent extra; its HTML-like content is
 * split at image tags on an io thread and rebuilt block by block on the main thread. Images picked
 * from the gallery are compressed, saved to storage and inserted the same way. The finish button
 * flattens the editor back into text with img tags, stamps the current time and writes the note
 * through NoteDao, while the delete button only flags it. Images removed in the editor are queued
 * in removedImages, and their files are deleted only after a save.
 */
package com.prilania.note.ui.mime.notes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.sendtion.xrichtext.RichTextEditor;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.PermissionManager;
import com.prilania.note.R;
import com.prilania.note.databinding.ActivityNotesShowBinding;
import com.prilania.note.entity.NoteEntity;
import com.prilania.note.greendao.daoUtils.NoteDao;
import com.prilania.note.utils.CommonUtil;
import com.prilania.note.utils.GlideSimpleLoader;
import com.prilania.note.utils.ImageUtils;
import com.prilania.note.utils.SDCardUtil;
import com.prilania.note.utils.StringUtils;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotesShowActivity extends BaseActivity<ActivityNotesShowBinding, BasePresenter> {
    /**
     * Note being shown; taken from the "note" extra in initView and changed in place, then written
     * back by both the finish and delete actions. initView dereferences it without a null check,
     * so the extra must be present.
     */
    private NoteEntity entity;
    private NoteDao dao;
    private ImageWatcherHelper iwHelper;

    /**
     * Screen size in pixels, read once in initView and passed as the bounds when picked images are
     * compressed before saving.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Passed to Matisse in callGallery and matched in onActivityResult, so only results of that
     * picker are handled.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;//定义请求码常量
    /**
     * Flattened editor content captured on each image click; it is only read inside that click
     * handler.
     */
    private String myContent;

    /**
     * Subscriptions for image insertion and content loading, kept so onDestroy can dispose them.
     */
    private Disposable subsInsert;
    private Disposable subsLoading;
    /** Pictures removed in the editor; their files are deleted only when the note is saved. */
    private List<String> removedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_notes_show);
    }

    @Override
    public void initView() {
        dao = new NoteDao(mContext);
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        screenWidth = CommonUtil.getScreenWidth(this);
        screenHeight = CommonUtil.getScreenHeight(this);
        entity = (NoteEntity) getIntent().getSerializableExtra("note");
        // The title goes into both the editable field and the header; tvCover and tvTime show the
        // stored values unchanged.
        binding.etTitle.setText(entity.getTitle());
        binding.tvTitie.setText(entity.getTitle());
        binding.tvCover.setText(entity.getSaveCover());
        binding.tvTime.setText(entity.getTime());
        //设置富文本编辑器内容
        binding.etNewContent.post(new Runnable() {

            @Override
            public void run() {
                // Posting defers the rebuild until the current UI work has finished, so it runs
                // after initView returns.
                dealWithContent();
            }
        });
        VTBEventMgr.getInstance().statEventBanner(this, binding.container);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
        binding.ivFinish.setOnClickListener(this);
        binding.btnDelet.setOnClickListener(this);
        binding.btnAddImg.setOnClickListener(this);
        //设置图片删除的监听和点击图片查看大图的监听
        binding.etNewContent.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String imagePath) {
                if (!TextUtils.isEmpty(imagePath)) {
                    // The file is deleted on save, not as soon as the image is removed from the
                    // editor, so leaving with the back button keeps it for the stored note.
                    removedImages.add(imagePath);
                }
            }
        });
        binding.etNewContent.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                // Rebuilds the list of every image path in the current content, so the viewer can
                // page through all images; for paths [a, b, c], a click on b gives position 1.
                try {
                    myContent = getEditData();
                    if (!TextUtils.isEmpty(myContent)) {
                        //获取正文所有图片路径列表
                        List<String> imagePathList = StringUtils.getTextFromHtml(myContent, true);
                        if (!TextUtils.isEmpty(imagePath)) {
                            int position = imagePathList.indexOf(imagePath);
                            //显示图片
                            List<Uri> shareUris = new ArrayList<>();
                            for (int i = 0; i < imagePathList.size(); i++) {
                                shareUris.add(ImageUtils.getUriFromPath(imagePathList.get(i)));
                            }
                            // The viewer opens on the clicked image, with all of the note's images
                            // loaded as URIs in content order.
                            iwHelper.show(shareUris, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // The save runs inside eventFinish, so the note is written only when VTBEventMgr
                // invokes that callback.
                VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        // The time is refreshed on every save, so the stored time and the year,
                        // month and day reflect the last save.
                        setInitTime();
                        entity.setContent(getEditData());
                        entity.setTitle(binding.etTitle.getText().toString());
                        // Saving always clears the IsDele flag and keeps IsSc.
                        entity.setIsDele(false);
                        dao.upNote(entity);
                        // Files are deleted only after upNote has stored the editor's current
                        // content, which no longer contains these images.
                        for (String path : removedImages) {
                            SDCardUtil.deleteFile(path);
                        }
                        finish();
                    }
                });
                break;
            case R.id.iv_back:
                // Leaves without saving: edits are dropped, and the queued removed images keep
                // their files.
                finish();
                break;
            case R.id.btn_delet:
                // Deletion is a flag update, not a row removal; removedImages is not processed
                // here, so no image files are deleted.
                entity.setIsDele(true);
                dao.upNote(entity);
                showToast("已删除");
                finish();
                break;
            case R.id.btn_add_img:
                // The gallery opens only if the permission request reports success; a denial does
                // nothing further.
                PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess) {
                            callGallery();
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Opens the Matisse picker for up to three JPEG, PNG or GIF images; its result comes back to
     * onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void callGallery() {
        Matisse.from(mContext)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))//只显示JPEG、PNG、GIF图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(3)//最大选择数量为3
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Matisse_Zhihu)//主题
                .imageEngine(new MyGlideEngine())//图片加载方式，Glide4需要自定义实现
                .captureStrategy(new CaptureStrategy(true, "com.sendtion.matisse.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .forResult(REQUEST_CODE_CHOOSE);//启动Matisse
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data is ignored, so no loading dialog is shown in that
        // case.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    //异步方式插入图片
                    insertImagesAsync(data);
                    break;
            }
        }

    }

    /**
     * The work runs on the io scheduler. Each picked image emits one saved path,
     * and these are inserted on the main thread in pick order. The first failure ends the stream,
     * but images already inserted stay. The loading dialog is hidden only in onError or
     * onComplete.
     */
    private void insertImagesAsync(final Intent data) {
        showLoadingDialog();//显示一个加载框
        //开启一个异步线程执行耗时操作
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                binding.etNewContent.measure(0, 0);
                // Each URI is resolved to a file path, compressed against screenWidth and
                // screenHeight, and saved as a new file under "note"; the editor stores the saved
                // copy's path, not the original.
                for (Uri uri : Matisse.obtainResult(data)) {
                    String imagePath = SDCardUtil.getFilePathFromUri(mContext, uri);
                    Log.e("-----------", "###path=" + imagePath);
                    Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);//压缩图片
                    String path = VtbFileUtil.saveImageToGallery(mContext, bitmap, "note", true);
                    Log.e("-------------", "###imagePath=" + path);
                    emitter.onNext(path);//异步线程结果返回
                }
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as an unreadable URI, stops the loop, so later images in the
                // selection are not processed.
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {//订阅结果回调  异步线程结果回到主线程

                    @Override
                    public void onSubscribe(Disposable d) {
                        subsInsert = d;
                    }

                    @Override
                    public void onNext(String imagePath) {
                        LogUtil.e("-------------onNext", imagePath);
                        // Runs on the main thread because of observeOn, since the editor view must
                        // be changed there.
                        binding.etNewContent.insertImage(imagePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        showToast("图片插入失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                        showToast("图片插入成功");
                    }
                });
    }

    private void dealWithContent() {
        // Clearing first means the editor holds only the blocks rebuilt from the stored content.
        binding.etNewContent.clearAllLayout();
        showDataSync(entity.getContent());

        // These set the same two listeners as bindEvent, adding toasts that show the removed path
        // and the clicked position; removed images are still only queued.
        binding.etNewContent.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String imagePath) {
                if (!TextUtils.isEmpty(imagePath)) {
                    removedImages.add(imagePath);
                    showToast("删除成功：" + imagePath);
                }
            }
        });
        //设置图片点击监听
        binding.etNewContent.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                try {
                    myContent = getEditData();
                    if (!TextUtils.isEmpty(myContent)) {
                        //获取正文所有图片路径列表
                        List<String> imagePathList = StringUtils.getTextFromHtml(myContent, true);
                        if (!TextUtils.isEmpty(imagePath)) {
                            int position = imagePathList.indexOf(imagePath);
                            showToast("点击图片：" + position + "：" + imagePath);

                            //显示图片
                            List<Uri> shareUris = new ArrayList<>();
                            for (int i = 0; i < imagePathList.size(); i++) {
                                shareUris.add(ImageUtils.getUriFromPath(imagePathList.get(i)));
                            }
                            iwHelper.show(shareUris, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置当前的时间
     */
    private void setInitTime() {
        //获取当前时间
        Date date = new Date();
        // The display string and the numeric year, month and day are stored separately on the
        // entity, each read from the current clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String time = sdf.format(date);
        entity.setTime(time);
        Calendar calendar = Calendar.getInstance();
        int intYear = calendar.get(Calendar.YEAR); //获取当前年份
        // Calendar months count from zero, so one is added: March gives 2 + 1 = 3.
        int intMonth = calendar.get(Calendar.MONTH) + 1;//获取当前月份
        int intDay = calendar.get(Calendar.DATE); //获取当前日
        entity.setYear(intYear);
        entity.setMonth(intMonth);
        entity.setDay(intDay);
    }

    /**
     * 获取EditText的内容接口
     */
    private String getEditData() {
        // Blocks are joined in editor order; a text block is appended as is and an image block as
        // an img tag, so text "Hi", image /a.jpg and an empty text block give Hi<img
        // src="/a.jpg"/>. A block with text is never written as an image, a block with neither
        // adds nothing, and an empty editor yields an empty string.
        List<RichTextEditor.EditData> editList = binding.etNewContent.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }
        return content.toString();
    }

    //异步方式显示数据
    private void showDataSync(final String html) {
        // Splitting runs on the io thread, and each piece is added to the editor on the main
        // thread in the order it was emitted.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            showEditData(emitter, html);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subsLoading = d;
                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            if (binding.etNewContent != null) {
                                // A piece holding both "<img" and "src=" becomes an empty text
                                // field followed by the image from its src; any other piece
                                // becomes a text field holding that text.
                                if (text.contains("<img") && text.contains("src=")) {
                                    String imagePath = StringUtils.getImgSrc(text);
                                    binding.etNewContent.addEditTextAtIndex(binding.etNewContent.getLastIndex(), "");
                                    binding.etNewContent.addImageViewAtIndex(binding.etNewContent.getLastIndex(), imagePath);
                                } else {
                                    binding.etNewContent.addEditTextAtIndex(binding.etNewContent.getLastIndex(), text);
                                }
                            }
                        } catch (Exception e) {
                            // A failure on one piece is only logged, and later pieces are still
                            // added.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A splitting error ends loading with this toast; pieces already added
                        // stay, and no trailing text field is added because onComplete is not
                        // called after onError.
                        showToast("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {
                        if (binding.etNewContent != null) {
                            // The trailing empty text field gives the user a place to type after
                            // the last image.
                            binding.etNewContent.addEditTextAtIndex(binding.etNewContent.getLastIndex(), "");
                        }
                    }
                });
    }

    //按图片标签拆分内容并逐段发出
    protected void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            // The pieces come back in content order; an exception from splitting or emitting is
            // passed to onError instead of onComplete.
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending callbacks from editing the views of a destroyed activity.
        super.onDestroy();
        if (subsInsert != null) {
            subsInsert.dispose();
        }
        if (subsLoading != null) {
            subsLoading.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // When handleBackPressed returns true, the press stays with the image viewer and the
        // activity stays open; otherwise the normal back handling closes it without saving.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
