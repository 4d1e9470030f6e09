package com.chat.thaidating.Users;

/** One document of the Firestore collection "users", as read by toObject(UsersClass.class). */
public final class UsersClass {
    public String user_uid;
    public String user_name;
    public String user_image;
    public String user_thumb;
    public String user_cover;
    public String user_city;
    public String user_state;
    public String user_country;
    public String user_gender;
    public String user_birthage;
    public String user_status;
    public String user_premium;
    public String user_verified;
    public String show_profile;
    public String share_location;
    public String share_birthage;

    public UsersClass() {
    }

    public String getUser_uid() { return user_uid; }
    public void setUser_uid(String v) { user_uid = v; }
    public String getUser_name() { return user_name; }
    public void setUser_name(String v) { user_name = v; }
    public String getUser_image() { return user_image; }
    public void setUser_image(String v) { user_image = v; }
    public String getUser_thumb() { return user_thumb; }
    public void setUser_thumb(String v) { user_thumb = v; }
    public String getUser_cover() { return user_cover; }
    public void setUser_cover(String v) { user_cover = v; }
    public String getUser_city() { return user_city; }
    public void setUser_city(String v) { user_city = v; }
    public String getUser_state() { return user_state; }
    public void setUser_state(String v) { user_state = v; }
    public String getUser_country() { return user_country; }
    public void setUser_country(String v) { user_country = v; }
    public String getUser_gender() { return user_gender; }
    public void setUser_gender(String v) { user_gender = v; }
    public String getUser_birthage() { return user_birthage; }
    public void setUser_birthage(String v) { user_birthage = v; }
    public String getUser_status() { return user_status; }
    public void setUser_status(String v) { user_status = v; }
    public String getUser_premium() { return user_premium; }
    public void setUser_premium(String v) { user_premium = v; }
    public String getUser_verified() { return user_verified; }
    public void setUser_verified(String v) { user_verified = v; }
    public String getShow_profile() { return show_profile; }
    public void setShow_profile(String v) { show_profile = v; }
    public String getShare_location() { return share_location; }
    public void setShare_location(String v) { share_location = v; }
    public String getShare_birthage() { return share_birthage; }
    public void setShare_birthage(String v) { share_birthage = v; }
}
