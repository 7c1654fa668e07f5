/*
 * Base of the live-class screens. The subclass constructor picks the layout and the user string
 * for a new LiveRoom. onCreate shows the layout, binds the views with ButterKnife, sets up the
 * chat list and joins the room as its listener; onDestroy leaves the room and unbinds. Chat
 * messages arrive through onChat into messages, which an inline adapter shows. The package-private
 * methods are the screens' actions: they show and hide panels, send chat, pick images with the
 * system picker, turn document pages, set drawing options and answer permission prompts.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sskt.base.LiveRoom;
import com.veldaren.ydwapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import permissions.dispatcher.PermissionRequest;

/**
 * What the three live-class screens share: the room, the chat and its images, the document's
 * pages, the drawing tools and the permission dialogs. Each screen's _ViewBinding fills the fields.
 */
public abstract class LiveBaseActivity extends AppCompatActivity implements LiveRoom.Listener {
    /**
     * Request codes that onActivityResult uses to route a picked image, either into the chat or
     * into the document as a new page.
     */
    static final int PICK_CHAT_IMAGE = 1;
    static final int PICK_PAGE_IMAGE = 2;
    /**
     * Same order as the labels in showDrawStyle, so the tapped index picks the colour: 蓝色 at index
     * 1 gives Color.BLUE.
     */
    private static final int[] PAINT_COLORS = {Color.RED, Color.BLUE, Color.BLACK};

    /**
     * These views are null until ButterKnife.bind in onCreate, and unbind in onDestroy releases
     * them.
     */
    View mClassMsg;
    RelativeLayout mTopLayout;
    ImageButton mVideoController;
    FrameLayout mClickDismissChatLayout;
    RelativeLayout mChatLayout;
    RecyclerView mChatList;
    EditText mChatInput;
    RelativeLayout mChatImageLayout;
    ImageView mChatImage;
    LinearLayout mDrawLayout;
    ImageButton mDrawPaint;
    ImageButton mDrawTBC;
    LinearLayout mPageChangeLayout;
    TextView mDocIndex;
    ImageButton mDocBack;
    ImageButton mDocForward;
    RelativeLayout mAnimaReward;
    ImageView mAnimaImage;
    ImageView mAnimaFlowerImage;
    TextView mAnimaText;

    /**
     * Built in the constructor, so it exists before onCreate and for the whole life of the
     * activity object.
     */
    final LiveRoom room;
    /**
     * Layout resource chosen by the subclass and shown in onCreate.
     */
    private final int layout;
    /**
     * Each entry is {sender, text, image uri or null}; chat rows index straight into it, and
     * entries are only ever appended.
     */
    private final List<String[]> messages = new ArrayList<>();
    private Unbinder unbinder;

    LiveBaseActivity(int layout, String user) {
        this.layout = layout;
        room = new LiveRoom(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before bind, and bind has to run before mChatList is used
        // below.
        setContentView(layout);
        unbinder = ButterKnife.bind(this);
        mChatList.setLayoutManager(new LinearLayoutManager(this));
        mChatList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows are plain TextViews built in code, so binding can cast itemView directly;
                // the empty braces subclass the abstract ViewHolder.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // For example, {"老师", "你好", null} shows "老师：你好", and any message with an image
                // shows [图片]; holders are reused, so the listener is always reset, to null for
                // text rows.
                String[] m = messages.get(position);
                ((TextView) holder.itemView).setText(m[0] + "：" + (m[2] == null ? m[1] : "[图片]"));
                // an image line opens the picture full screen
                holder.itemView.setOnClickListener(m[2] == null ? null : v -> {
                    // The stored string is parsed back into a Uri; the full-screen layer stays
                    // until dismissChatImage hides it.
                    mChatImage.setImageURI(Uri.parse(m[2]));
                    mChatImageLayout.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
        // Joined last, once the chat list and its adapter are ready for onChat.
        room.join(this);
    }

    @Override
    protected void onDestroy() {
        room.leave();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onChat(String from, String text, String image) {
        // Only the new row is notified: with three messages already held, the new one lands at
        // index 3 and the list scrolls to it.
        messages.add(new String[]{from, text, image});
        mChatList.getAdapter().notifyItemInserted(messages.size() - 1);
        mChatList.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onPage(int page, int count) {
        // Shown as page/count, for example 2/10, with the numbers as the room gives them.
        mDocIndex.setText(page + "/" + count);
    }

    @Override
    public void onShareScreen(boolean on) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content Uri, is dropped.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The Uri goes to the room as a string; other request codes are ignored.
        if (requestCode == PICK_CHAT_IMAGE) room.sendImage(data.getData().toString());
        if (requestCode == PICK_PAGE_IMAGE) room.addPage(data.getData().toString());
    }

    void pickImage(int requestCode) {
        // The result comes back to onActivityResult under the same requestCode.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    static void toggle(View view) {
        // Anything not VISIBLE, INVISIBLE included, becomes VISIBLE; VISIBLE becomes GONE.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void toast(String msg) {
        ToastUtil.showShort(this, msg);
    }

    void chat() {
        // Shows the chat panel; clickDismissChatLayout hides it again.
        mChatLayout.setVisibility(View.VISIBLE);
    }

    void clickDismissChatLayout() {
        mChatLayout.setVisibility(View.GONE);
    }

    void chatSend() {
        String text = mChatInput.getText().toString().trim();
        // Empty text after trimming sends nothing and leaves the input as typed; otherwise the
        // input is cleared once the room has the text.
        if (text.isEmpty()) return;
        room.sendChat(text);
        mChatInput.setText("");
    }

    void openImg() {
        // onActivityResult sends the picked image as a chat message.
        pickImage(PICK_CHAT_IMAGE);
    }

    void dismissChatImage() {
        mChatImageLayout.setVisibility(View.GONE);
    }

    void docBack() {
        // Steps are relative: -1 goes back one page and docForward's 1 goes forward one.
        room.turnPage(-1);
    }

    void docForward() {
        room.turnPage(1);
    }

    void showDrawStyle() {
        new AlertDialog.Builder(this).setItems(new String[]{"红色", "蓝色", "黑色"},
                (dialog, which) -> room.setPaintColor(PAINT_COLORS[which])).show();
    }

    void undo() {
        room.undo();
    }

    void drawClear() {
        room.clearDraw();
    }

    // the drawing tools show and hide
    void showActionBar() {
        toggle(mDrawLayout);
    }

    void classUserList() {
        // Lists the names the room holds when the dialog opens; the list is not refreshed, and a
        // tap only closes it.
        new AlertDialog.Builder(this).setTitle("在线成员")
                .setItems(room.getUsers().toArray(new String[0]), null).show();
    }

    // leaving the room happens in onDestroy
    void close() {
        finish();
    }

    void showRationale(PermissionRequest request) {
        // proceed carries on with the permission request and cancel abandons it, as
        // PermissionRequest defines.
        new AlertDialog.Builder(this).setMessage("上课需要相机、麦克风等权限")
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel()).show();
    }

    void onNeverAskAgain() {
        // Once the system stops asking, the only way left is to point the user to the system
        // settings.
        toast("请在系统设置中允许相机、麦克风等权限");
    }
}
