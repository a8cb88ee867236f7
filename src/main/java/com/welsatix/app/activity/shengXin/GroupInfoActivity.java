/*
 * Shows a chat group's details and lets the user rename it, change its description and head image,
 * manage members, and clear the group's local chat history. onCreate reads the group id, name,
 * description and image URL from the launching Intent, then fetches the member list into a
 * five-column grid. Picking a new head image starts a chain of steps. onActivityResult checks the
 * file's size and hashes it, getMediaID registers it to get a file name and URL, initFile
 * compresses it, and uploadToServer sends it to OSS. When the upload reports full progress,
 * editGroupInfo saves the new URL together with the current name and description. The fields
 * groupName, groupDesc, groupImageUrl and headFile carry state between these asynchronous steps.
 */
package com.welsatix.app.activity.shengXin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.GroupMemberAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.GroupMember;
import com.welsatix.app.bean.SaveMediaInfo;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

public class GroupInfoActivity extends BaseActivity {

    /**
     * Retrofit service used by the member fetch and by editGroupInfo; getMediaID creates its own
     * instance instead of using this one.
     */
    ChatApiService groupMessage = NewRetrofitClient.INSTANCE.getRetrofit()
            .create(ChatApiService.class);

    /**
     * Group id from the Intent; every request sends it, and it builds the chat-record key "group"
     * + id used when deleting history.
     */
    private String groupid;
    /**
     * Set only by the name dialog. onCreate writes the Intent's name to a local variable, so this
     * stays null until then and editGroupInfo falls back to the text shown in tvGroupName.
     */
    private String groupName;
    /**
     * Set only by the description dialog; while it is null, editGroupInfo sends the text shown in
     * tvGroupDesc instead.
     */
    private String groupDesc;
    /**
     * Starts as the Intent's URL and is replaced by the URL the server returns in getMediaID.
     * editGroupInfo sends it as GroupImageURL, and it also serves as the Glide cache signature for
     * the new head image.
     */
    private String groupImageUrl;

    private String jsonStr;
    private Gson gson;
    /**
     * Last member response, passed as the "groupMember" extra to OperateGroupActivity; it stays
     * null until the member request returns.
     */
    private GroupMember groupMemberStr;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recy_member)
    RecyclerView recyMember;
    private GroupMemberAdapter groupMemberAdapter;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;

    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;

    /**
     * Image picked in onActivityResult; initFile compresses it, and the success branch of
     * editGroupInfo displays it as the new head.
     */
    private File headFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        ButterKnife.bind(this);
        tvTitle.setText("群聊信息");

        groupid = getIntent().getStringExtra("groupid");
        String groupName = getIntent().getStringExtra("groupname");
        String groupdesc = getIntent().getStringExtra("groupdesc");
        groupImageUrl = getIntent().getStringExtra("groupimageurl");

        // Skipped when there is no URL, so the layout's own image stays. Disk caching is off, so
        // the image is not read back from Glide's disk cache.
        if (groupImageUrl != null && !groupImageUrl.isEmpty()) {
            Glide.with(this)
                    .load(groupImageUrl)
                    .crossFade()
                    .error(R.drawable.defult_group)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivGroupHead);
        }
        tvGroupName.setText(groupName);
        if (groupdesc != null && !groupdesc.isEmpty()) {
            tvGroupDesc.setText(groupdesc);
        }

        // Same base parameters as editGroupInfo: user id and token from BaseActivity plus the
        // group id.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("GroupID", groupid);
        // The request runs on a new thread and its result is delivered on the main thread, because
        // the callback updates views.
        groupMessage.getGroupMember(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GroupMember>() {
                    @Override
                    public void accept(GroupMember groupMember) throws Exception {
                        groupMemberStr = groupMember;
                        // "1" is the success code. Any other value shows errmsg, or a default
                        // message when errmsg is null or empty.
                        if (groupMember.errcode.equals("1")) {
                            UserContactlistDao userContactlistDao = EntityManager.getInstance().getContactlistDao();
                            final ArrayList<GroupMember.DataBean> groups = new ArrayList<>();
                            // Only the first nine members are shown. For example, 12 members give
                            // tiles 0–8, and the appended entry makes ten tiles, two rows of five.
                            if (groupMember.data.size() > 9) {
                                for (int i = 0; i < 9; i++) {
                                    groups.add(groupMember.data.get(i));
                                }
                            } else {
                                groups.addAll(groupMember.data);
                            }
                            //判断是否是最后一个的标志
                            GroupMember.DataBean addBean = new GroupMember.DataBean();
                            // Placeholder entry with an empty name and the marker id
                            // sx_add_member. It is appended last, so its position is always
                            // groups.size() - 1.
                            addBean.displayname = "";
                            addBean.sxunionid = "sx_add_member";
                            groups.add(addBean);
                            recyMember.setLayoutManager(new GridLayoutManager(GroupInfoActivity.this, 5));
                            groupMemberAdapter = new GroupMemberAdapter(R.layout.group_item,
                                    groups, userContactlistDao, GroupInfoActivity.this);
                            groupMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only the placeholder's position reacts; taps on member tiles
                                    // do nothing here.
                                    if (position == groups.size() - 1) {
                                        //群成员加号才能跳转
                                        Intent intent = new Intent(GroupInfoActivity.this, OperateGroupActivity.class);
                                        intent.putExtra("flag", "add");
                                        intent.putExtra("groupid",  groupid);
                                        intent.putExtra("groupMember",groupMemberStr);
                                        startActivity(intent);
                                    }
                                }
                            });
                            recyMember.setAdapter(groupMemberAdapter);
                        } else {
                            String content = "获取群成员失败";
                            if (groupMember.errmsg != null && !groupMember.errmsg.isEmpty()) {
                                content = groupMember.errmsg;
                            }
                            ToastUtils.displayToast(GroupInfoActivity.this, content);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures arrive here rather than in the errcode
                        // branch.
                        ToastUtils.displayToast(GroupInfoActivity.this, "获取群组内的成员名称异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * All seven bound views route here. The show-more and delete rows open OperateGroupActivity
     * with the same extras as the add tile and differ only by the flag "all" or "delete".
     */
    @OnClick({R.id.ll_back, R.id.ll_show_more, R.id.ll_delete,
            R.id.iv_group_head, R.id.tv_group_name, R.id.tv_group_desc, R.id.btn_del})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_show_more:
                Intent showmore = new Intent(GroupInfoActivity.this, OperateGroupActivity.class);
                showmore.putExtra("flag", "all");
                showmore.putExtra("groupid", groupid);
                showmore.putExtra("groupMember", groupMemberStr);
                startActivity(showmore);
                break;

            case R.id.ll_delete:
                Intent delete = new Intent(GroupInfoActivity.this, OperateGroupActivity.class);
                delete.putExtra("flag", "delete");
                delete.putExtra("groupid", groupid);
                delete.putExtra("groupMember", groupMemberStr);
                startActivity(delete);
                break;

            // Picks one photo with a 1:1 crop; onActivityResult receives the result under request
            // code 101.
            case R.id.iv_group_head:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setPreviewEnabled(false)
                        .setCrop(true)
                        .setCropXY(1, 1)
                        .setCropColors(R.color.colorPrimary, R.color.colorPrimaryDark)
                        .start(this, 101);

                break;

            case R.id.tv_group_name:
                // showDialog picks the name variant only for this exact label; any other string
                // gets the description dialog.
                showDialog("群名");
                break;

            case R.id.tv_group_desc:
                showDialog("群描述");
                break;

            // Confirming deletes every local chat record for this group, returns RESULT_OK to the
            // caller and closes the screen; cancelling only dismisses the dialog.
            case R.id.btn_del:
                AlertDialog.Builder dialog = new AlertDialog.Builder(GroupInfoActivity.this);
                dialog.setMessage("确定删除聊天记录吗？");
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bulk delete runs on the main thread inside the click handler, and
                        // entities the DAO session has already loaded stay attached.
                        EntityManager.getInstance().getChatRecordDao().queryBuilder().where(ChatRecordDao.Properties.Whostr.eq("group" + groupid))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        ToastUtils.displayToast(GroupInfoActivity.this, "删除成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Builds an input dialog from R.layout.dialog and fills in the title and hint for the chosen
     * field. Input is trimmed, and an empty result only shows a toast, so a blank value is never
     * sent. A valid value updates the text view at once, then editGroupInfo sends it along with
     * the other two fields.
     */
    private void showDialog(final String s) {
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        if (s.equals("群名")) {
            tvDialogTitle.setText("设置群名");
            editText.setHint("请输入群名");
            new AlertDialog.Builder(this).setView(view)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            groupName = editText.getText().toString().trim();
                            if (!groupName.isEmpty()) {
                                tvGroupName.setText(groupName);
                                editGroupInfo();
                            } else {
                                ToastUtils.displayToast(GroupInfoActivity.this, "请输入有效的内容");
                            }
                        }
                    }).setNegativeButton("取消", null).show();
        } else {
            tvDialogTitle.setText("设置群描述");
            editText.setHint("请输入群描述");
            new AlertDialog.Builder(this).setView(view)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            groupDesc = editText.getText().toString().trim();
                            if (!groupDesc.isEmpty()) {
                                tvGroupDesc.setText(groupDesc);
                                editGroupInfo();
                            } else {
                                ToastUtils.displayToast(GroupInfoActivity.this, "请输入有效的内容");
                            }
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    //修改群组的描述和群名称
    private void editGroupInfo() {
        // Each call sends the name, description and image URL together, so the server always
        // receives all three. A field still null falls back to the text shown on screen, and a
        // null URL is sent as an empty value.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("GroupID", groupid);
        if (groupName != null) {
            map.put("GroupName", groupName);
        } else {
            map.put("GroupName", tvGroupName.getText().toString().trim());
        }
        if (groupDesc != null) {
            map.put("GroupDesc", groupDesc);
        } else {
            map.put("GroupDesc", tvGroupDesc.getText().toString().trim());
        }
        if (groupImageUrl != null) {
            map.put("GroupImageURL", groupImageUrl);
        } else {
            map.put("GroupImageURL", "");
        }

        groupMessage.editGroupInfo(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleMsg>() {
                    @Override
                    public void accept(SimpleMsg simpleMsg) throws Exception {
                        if (simpleMsg.errcode.equals("1")) {
                            ToastUtils.displayToast(GroupInfoActivity.this, "操作成功");
                            // The head image is reloaded only after an upload, when headFile is
                            // set. Loading the local file with the new URL as its signature gives
                            // it a fresh cache key, so Glide does not reuse an old cached bitmap.
                            if (headFile != null && groupImageUrl != null) {
                                Glide.with(GroupInfoActivity.this)
                                        .load(headFile)
                                        .signature(new StringSignature(groupImageUrl))
                                        .into(ivGroupHead);
                            }
                        } else {
                            String content = "操作失败";
                            if (simpleMsg.errmsg != null && !simpleMsg.errmsg.isEmpty()) {
                                content = simpleMsg.errmsg;
                            }
                            ToastUtils.displayToast(GroupInfoActivity.this, content);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(GroupInfoActivity.this, "修改异常：" + throwable.getMessage());
                    }
                });
    }

    //解析修改群组信息的返回
    private void parseGroupInfo(String json) {
        // Applies the same success handling as editGroupInfo's callback to a raw JSON reply. It
        // reloads the head on every success, so it expects headFile and groupImageUrl to be set.
        Gson gson = new GsonBuilder().serializeNulls().create();
        SimpleMsg simpleMsg = gson.fromJson(json, SimpleMsg.class);
        if (simpleMsg.errcode.equals("1")) {
            ToastUtils.displayToast(GroupInfoActivity.this, "操作成功");
            Glide.with(GroupInfoActivity.this)
                    .load(headFile)
                    .signature(new StringSignature(groupImageUrl))
                    .into(ivGroupHead);
        } else {
            String content = "操作失败";
            if (simpleMsg.errmsg != null && !simpleMsg.errmsg.isEmpty()) {
                content = simpleMsg.errmsg;
            }
            ToastUtils.displayToast(GroupInfoActivity.this, content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 that carries data is handled; the "CAMEAR_PATH"
        // extra holds the picked file's path.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101 && data != null) {
                headFile = new File(data.getStringExtra("CAMEAR_PATH"));
                // Integer division truncates to whole megabytes: a 8.9 MB file gives 8 and is
                // accepted, while a 9 MB file gives 9 and is rejected.
                long size = headFile.length() / 1024 / 1024;
                if (size > 8) {
                    ToastUtils.displayToast(GroupInfoActivity.this, "您选择的图片太大无法上传");
                } else {
                    // The MD5 is the only content identifier sent to the server in getMediaID.
                    String fileMD5 = ImageUtils.getFileMD5(headFile);
                    getMediaID(fileMD5);
                }
            }
        }
    }

    //保存文件信息，获取MediaID
    private void getMediaID(String md5) {
        // Registers a jpg image by its MD5, with blank title and url. When errcode is "1", the
        // first data entry supplies the upload file name and the final URL, and that URL replaces
        // groupImageUrl before the upload starts. Any other errcode ends the chain without a
        // message.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        map.put("Mediatype", "image");
        map.put("Title", "");
        map.put("url", "");
        map.put("md5", md5);
        map.put("extension", "jpg");

        NewRetrofitClient.INSTANCE.getRetrofit()
                .create(ChatApiService.class)
                .saveMediaInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveMediaInfo>() {
                    @Override
                    public void accept(SaveMediaInfo saveMediaInfo) throws Exception {
                        if (saveMediaInfo.errcode.equals("1")) {
                            String uploadFileName = saveMediaInfo.data.get(0).filename;
                            groupImageUrl = saveMediaInfo.data.get(0).url;
                            initFile(uploadFileName);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(GroupInfoActivity.this, "获取异常：" + throwable.getMessage());
                    }
                });

    }

    //解析保存文件信息的返回
    private void parseMediaJson(String json) {
        Log.e("GroupInfoActivity", "parseMediaJson");
        // Gson is created lazily and kept in the field for later calls; this path then continues
        // exactly as getMediaID's success callback does.
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        SaveMediaInfo saveMediaInfo = gson.fromJson(json, SaveMediaInfo.class);
        if (saveMediaInfo.errcode.equals("1")) {
            String uploadFileName = saveMediaInfo.data.get(0).filename;
            groupImageUrl = saveMediaInfo.data.get(0).url;
            initFile(uploadFileName);
        }

    }

    //压缩后上传文件
    private void initFile(final String uploadFileName) {
        // Compresses the picked image at quality 80 on an io thread, passing along the file name
        // from the server, then uploads on the main thread. A null result or any error shows a
        // retry toast and stops the chain, so editGroupInfo is not called.
        Observable.just(headFile.getPath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) {
                        return ImageUtils.compressBitmap(GroupInfoActivity.this, path, 80, uploadFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (file != null) {
                            uploadToServer(file);
                        } else {
                            ToastUtils.displayToast(GroupInfoActivity.this, "请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(GroupInfoActivity.this, "请重试");
                    }
                });
    }

    /**
     * 上传文件到服务器
     *
     * @param file 选中的文件
     */
    private void uploadToServer(File file) {

        //获取OSSClint实例
        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
        // A new OSS client is created and initialised for every upload.
        ossService.initOSSClient();
        //开始上传
        ossService.beginupload(this, "appImages/" + file.getName(), file.getPath());
        // Completion is detected only through progress. At 100 or more, editGroupInfo sends the
        // URL that getMediaID already stored in groupImageUrl.
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                if (progress >= 100) {
                    editGroupInfo();
                }
            }
        });
    }
}
