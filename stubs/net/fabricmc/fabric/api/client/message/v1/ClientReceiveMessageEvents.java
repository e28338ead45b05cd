// Stand-in for Fabric API's events of the same name: a message is shown only if every listener
// allows it. The chat event's signed message, sender and chat type are not modelled (null here).
package net.fabricmc.fabric.api.client.message.v1;

import java.time.Instant;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

public final class ClientReceiveMessageEvents {
    public static final Event<AllowGame> ALLOW_GAME = new Event<>(listeners -> (message, overlay) ->
            listeners.stream().allMatch(listener -> listener.allowReceiveGameMessage(message, overlay)));
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(listeners -> (message, signedMessage, sender, params, receptionTimestamp) ->
            listeners.stream().allMatch(listener -> listener.allowReceiveChatMessage(message, signedMessage, sender, params, receptionTimestamp)));

    private ClientReceiveMessageEvents() {
    }

    public interface AllowGame {
        boolean allowReceiveGameMessage(Component message, boolean overlay);
    }

    public interface AllowChat {
        boolean allowReceiveChatMessage(Component message, Object signedMessage, Object sender, Object params, Instant receptionTimestamp);
    }
}
