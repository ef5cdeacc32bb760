/*
 * User profile model that extends AuthToken and uses its nickname, avatar, gender and account
 * fields, adding counts, flags, labels, a theme and a baby record. Besides plain accessors it
 * derives display values: Chinese gender labels, a yyyy-MM-dd birthday taken from the baby's birth
 * string, the first label, and a chat-side user whose id carries a "user_" prefix. loadAvatar
 * chooses an image source in order: a local file, then a URL, then a bundled placeholder.
 */
package com.evveria.app.api.response;

import android.text.TextUtils;

import cn.trinea.android.common.util.ListUtils;

import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Account;
import com.evveria.app.api.model.AuthToken;
import com.evveria.app.api.model.Baby;
import com.evveria.app.api.model.IsRecommended;
import com.evveria.app.api.model.Label;
import com.evveria.app.api.model.ThemeStyle;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressWarnings("all")
public class User extends AuthToken{
	
	private String location,description,talentStatus,stateType;
	
	private boolean isFollowed;
	
	private ThemeStyle themeStyle;
	
	/**
	 * Day-only pattern used by both birthday methods, so any time of day is dropped.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	
	private IsRecommended isRecommended;
	
	private List<Label> labels;
	
	private String avatarFilePath;
    private boolean talent; //是否为达人

    public boolean isTalent() {
        // True when either flag is set. setIsTalent writes isTalent and setTalent writes talent;
        // the two are stored separately and only merged here.
        return isTalent?isTalent:(talent?talent:false);
    }

    public void setIsTalent(boolean talent) {
        this.isTalent = talent;
    }

    private boolean isTalent; //是否为达人

	public User() {
		// Starts with an empty Account, so getAccount returns non-null unless setAccount is given
		// null.
		this.account = new Account();
	}

	private String userId;
    public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	private int followersCount;
	
	public int getFollowersCount() {
		return followersCount;
	}

	public void setFollowersCount(int followersCount) {
		this.followersCount = followersCount;
	}

	private int fansCount;
	
	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	private int topicsCount;
	
	public int getTopicsCount() {
		return topicsCount;
	}

	public void setTopicsCount(int topicsCount) {
		this.topicsCount = topicsCount;
	}
	
	private int podcastCount;
	
	public int getPodcastCount() {
		return podcastCount;
	}

	public void setPodcastCount(int podcastCount) {
		this.podcastCount = podcastCount;
	}
	
	private int relationship;
	
	public int getRelationship() {
		return relationship;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}
	
	private int orderCount;
	
	public int getOrderCount() {
		return orderCount;
	}
	
	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}
	
	public String getStateType() {
		return stateType;
	}
	
	public void setStateType(String stateType) {
		this.stateType = stateType;
	}
	
	public IsRecommended getIsRecommended() {
		return isRecommended;
	}
	
	public void setIsRecommended(IsRecommended isRecommended) {
		this.isRecommended = isRecommended;
	}
	
	public boolean isFollowed() {
		return isFollowed;
	}
	
	public void setIsFollowed(boolean isFollowed) {
		this.isFollowed = isFollowed;
	}
	
	@Override
	public Account getAccount() {
		return account;
	}

	@Override
	public void setAccount(Account account) {
		this.account = account;
	}
	
	private int increasedValue;
	
	public int getIncreasedValue() {
		return increasedValue;
	}
	
	public void setIncreasedValue(int increasedValue) {
		this.increasedValue = increasedValue;
	}
	
	private int level;
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setTalent(boolean talent){
		this.talent = talent;
	}
	public Baby getBaby() {
		return baby;
	}

	public void setBaby(Baby baby) {
		this.baby = baby;
	}

	/**
	 * Created up front so the birthday methods have a baby to use. After setBaby(null), the
	 * getters fall back to empty or unknown, but setBirthday throws a NullPointerException when it
	 * calls setBirth.
	 */
	private Baby baby = new Baby();

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public ThemeStyle getThemeStyle() {
		return themeStyle;
	}
	
	public void setThemeStyle(ThemeStyle themeStyle) {
		this.themeStyle = themeStyle;
	}
	
	public void setLabels(List<Label> labels) {
		this.labels = labels;
	}

	public List<Label> getLabels() {
		return labels;
	}
	
	public void setAvatarFilePath(String avatarFilePath) {
		this.avatarFilePath = avatarFilePath;
	}

	public String getTalentStatus() {
		return talentStatus;
	}

	public void setTalentStatus(String talentStatus) {
		this.talentStatus = talentStatus;
	}
	
	public String getAvatarFilePath() {
		return avatarFilePath;
	}
	
	public Label getLabel(){
		// Returns the first label, or null when there is none.
		return ListUtils.getSize(labels) > 0 ? labels.get(0) : null;
	}
	
	public String getGenderText() {
		// Maps "m" to the Chinese label for male and "f" to the label for female; any other value,
		// including null, gives the unknown label.
		return "m".equals(gender) ? "男" : "f".equals(gender) ? "女" : "未知";
	}
	
	public String getBabyGenderText() {
		// Same mapping on the baby's gender, using the labels for a baby boy and a baby girl. A
		// null baby also gives the unknown label.
		return baby == null ? "未知" : 
			"m".equals(baby.getGender()) ? "男宝" : "f".equals(baby.getGender()) ? "女宝" : "未知";
	}

	public String getBirthday() {
		String birth = baby == null ? "" : baby.getBirth();
		// Parses the stored birth string with TimeUtils.parseDate and formats the result as
		// yyyy-MM-dd. A null or empty birth gives an empty string.
		return TextUtils.isEmpty(birth) ? "" : DATE_FORMAT.format(TimeUtils.parseDate(birth));
	}
	
	public String setBirthday(Date birth) {
		// Formats the date as yyyy-MM-dd and stores TimeUtils.convertDate of that text on the
		// baby. It returns the yyyy-MM-dd text, not the stored form.
		String d = DATE_FORMAT.format(birth);
		Baby baby = getBaby();
		baby.setBirth(TimeUtils.convertDate(d));
		return d;
	}
	

	public void loadAvatar(SimpleDraweeView mImage) {
		// Empty or null strings count as unset at each step.
		if (!TextUtils.isEmpty(getAvatarFilePath())) {
			ImageUtils.setImageByFile(mImage, getAvatarFilePath());
		} else if (!TextUtils.isEmpty(getAvatar())){
			ImageUtils.setImageByUrl(mImage, getAvatar());
		}else{
            ImageUtils.setImageByRes(mImage,R.drawable.icon_user_avatar);
        }
	}

    public String getThirdPartUserId() {
        // Chat-side id: the user id with the prefix "user_"; a null id gives "user_null".
        return "user_" + getUserId();
    }

    public ThirdPartUserUtils.ThirdPartUser toThirdPartUser() {
        // Combines that id with the nickname and the avatar URL; the local avatar file path is not
        // included.
        return new ThirdPartUserUtils.ThirdPartUser(getThirdPartUserId(), getNickname(), getAvatar());
    }
}
