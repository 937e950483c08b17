-- Replaces how the messaging server lets an agent speak in a case room (see prosody.cfg.lua): the
-- app sends a case's messages to its room on muc.im.example without joining it
-- (XmppConnectManager.sendMessage), so a message from an account of xmpp.example that is not in
-- the room is said in the room under the account's name, where the store's bridge hears it.
local jid = require "util.jid";

module:hook("muc-occupant-groupchat", function (event)
	if event.occupant then return; end
	local node, host = jid.split(event.stanza.attr.from);
	if node and host == "xmpp.example" then
		event.occupant = { nick = event.room.jid .. "/" .. node; bare_jid = jid.bare(event.stanza.attr.from); role = "participant" };
	end
end, 60);
