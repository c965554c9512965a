/*
 * Writes one chat message twice, once under the receiver's path and once under the sender's, with
 * the same text and time but the messageType field set to receiver and sender respectively.
 */
package com.app.gtbs.assests;

import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUtils {

    public static void sendMessage(DatabaseReference receiverPath,
                                   DatabaseReference senderPath,
                                   String message,String messageTime) {

        Map<String, String> receiverMessageBody = new HashMap<>();
            receiverMessageBody.put(Constants.FB_MESSAGE_KEY, message);
            receiverMessageBody.put(Constants.FB_MESSAGE_TYPE_KEY, Constants.FB_RECEIVER);
            receiverMessageBody.put(Constants.FB_MESSAGE_TIME_KEY, messageTime);

        Map<String, String> sendermessageBody = new HashMap<>();
            sendermessageBody.put(Constants.FB_MESSAGE_KEY, message);
            sendermessageBody.put(Constants.FB_MESSAGE_TYPE_KEY, Constants.FB_SENDER);
            sendermessageBody.put(Constants.FB_MESSAGE_TIME_KEY, messageTime);


        // push() creates a new uniquely keyed child under each path, so repeated sends add entries
        // instead of overwriting; the two writes are separate and their results are not awaited.
        receiverPath.push().setValue(receiverMessageBody);
        senderPath.push().setValue(sendermessageBody);

    }
}
