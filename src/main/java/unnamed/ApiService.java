/*
 * Declares the app's HTTP backend calls for Retrofit: each abstract method maps an annotated verb
 * and relative path to an endpoint for auth, user profiles, notifications, check-in, password
 * reset, posts with replies and likes, search or image upload. Every method takes a Kotlin
 * Continuation and returns Object, which is how a suspend function looks from Java, and yields a
 * Retrofit Response wrapping an ApiResponse of a screen-specific payload type. Because the result
 * is a Response rather than the bare body, a non-2xx status does not throw, so callers check the
 * response themselves. The one static helper fills in the optional search filters and then
 * delegates to search.
 */
package unnamed;

import com.meltatra.bck.data.ApiResponse;
import com.meltatra.bck.data.request.LoginRequestData;
import com.meltatra.bck.data.request.RegisterRequestData;
import com.meltatra.bck.data.request.SendAuthCodeRequestData;
import com.meltatra.bck.data.screen.ChangePasswordRequestData;
import com.meltatra.bck.data.screen.CheckInData;
import com.meltatra.bck.data.screen.ClearNotificationsData;
import com.meltatra.bck.data.screen.FeedData;
import com.meltatra.bck.data.screen.FeedDetailData;
import com.meltatra.bck.data.screen.LikeResult;
import com.meltatra.bck.data.screen.LoginData;
import com.meltatra.bck.data.screen.NotificationDataList;
import com.meltatra.bck.data.screen.PostFeedData;
import com.meltatra.bck.data.screen.PostFeedRequestData;
import com.meltatra.bck.data.screen.ReplyFeedData;
import com.meltatra.bck.data.screen.SearchUsersData;
import com.meltatra.bck.data.screen.SubmitPasswordRequestData;
import com.meltatra.bck.data.screen.UpdateBioData;
import com.meltatra.bck.data.screen.UploadImgData;
import com.meltatra.bck.data.screen.UserProfileData;
import com.meltatra.bck.data.screen.UsernameData;
import com.meltatra.bck.data.screen.VerifyTokenData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    // auth & user
    @POST("auth/register")
    Object register(@Body RegisterRequestData req, Continuation<? super Response<ApiResponse<LoginData>>> continuation);

    @POST("auth/login")
    Object login(@Body LoginRequestData req, Continuation<? super Response<ApiResponse<LoginData>>> continuation);

    @GET("auth/verify")
    Object verifyToken(Continuation<? super Response<ApiResponse<VerifyTokenData>>> continuation);

    @POST("auth/send_auth_code")
    Object sendAuthCode(@Body SendAuthCodeRequestData req, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    @GET("users/{uid}")
    Object getUserProfile(@Path("uid") int uid, Continuation<? super Response<ApiResponse<UserProfileData>>> continuation);

    @POST("users/me/username")
    Object updateUsername(@Body UsernameData req, Continuation<? super Response<ApiResponse<UsernameData>>> continuation);

    @PUT("users/me/bio")
    Object updateBio(@Body UpdateBioData req, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    @GET("notifications")
    Object getNotifications(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("mark_read") boolean markRead,
            Continuation<? super Response<ApiResponse<NotificationDataList>>> continuation);

    @POST("notifications/clear")
    Object clearNotifications(@Body ClearNotificationsData req, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    @POST("check_in")
    Object checkIn(Continuation<? super Response<ApiResponse<CheckInData>>> continuation);

    @GET("users/search")
    Object searchUsers(
            @Query("q") String query,
            @Query("page") int page,
            @Query("limit") int limit,
            Continuation<? super Response<ApiResponse<SearchUsersData>>> continuation);

    // password reset
    @POST("auth/send_reset_code")
    Object sendResetCode(@Body ChangePasswordRequestData req, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    /**
     * Second step of the password reset flow after sendResetCode; it takes its own
     * SubmitPasswordRequestData body and returns no payload.
     */
    @POST("auth/reset_password")
    Object resetPassword(@Body SubmitPasswordRequestData req, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    // feeds
    @GET("posts")
    Object getPosts(
            @Query("page") int page,
            Continuation<? super Response<ApiResponse<FeedData>>> continuation);

    @GET("posts/{id}")
    Object getPost(@Path("id") int id, Continuation<? super Response<ApiResponse<FeedDetailData>>> continuation);

    @POST("posts")
    Object createPost(@Body PostFeedRequestData req, Continuation<? super Response<ApiResponse<PostFeedData>>> continuation);

    @POST("posts/{id}/replies")
    Object replyToPost(
            @Path("id") int postId,
            @Body ReplyFeedData reply,
            Continuation<? super Response<ApiResponse<Unit>>> continuation);

    @POST("posts/{id}/like")
    Object likePost(@Path("id") int id, Continuation<? super Response<ApiResponse<LikeResult>>> continuation);

    @DELETE("posts/{id}")
    Object deletePost(@Path("id") int id, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    @DELETE("posts/{id}/replies/{rid}")
    Object deleteReply(@Path("id") int id, @Path("rid") int rid, Continuation<? super Response<ApiResponse<Unit>>> continuation);

    // search
    @GET("search")
    Object search(
            @Query("q") String keyword,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("qq") String qq,
            @Query("uid") Integer uid,
            @Query("username") String username,
            Continuation<? super Response<ApiResponse<FeedData>>> continuation);

    // Calls search with qq and username left out; bit 0x10 of the mask selects the default (null) uid.
    static Object searchWithDefaults(ApiService api, String keyword, int page, int limit, Integer uid,
            Continuation<? super Response<ApiResponse<FeedData>>> continuation, int mask) {
        // Only bit 0x10 is tested. A mask of 0x10 sends uid as null, so Retrofit drops the uid
        // parameter, while a mask of 0 passes the caller's uid through. qq and username are always
        // null and are likewise omitted.
        return api.search(keyword, page, limit, null, (mask & 0x10) != 0 ? null : uid, null, continuation);
    }

    // file upload
    @Multipart
    @POST("uploads")
    Object uploadImage(@Part MultipartBody.Part image, Continuation<? super Response<ApiResponse<UploadImgData>>> continuation);
}
