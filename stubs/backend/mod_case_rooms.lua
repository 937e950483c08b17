-- Replaces how the messaging server lets an agent speak in a case room (see prosody.cfg.lua): the
-- app sends a case's messages to its room on muc.im.example without joining it
-- (XmppConnectManager.sendMessage), so a message from an account of xmpp.example that is not in
-- the room is said in the room under the account's name, where the store's bridge hears it.
-- Loaded on xmpp.example too, it replaces how the messaging server speaks for a customer: a message
-- of the store's bridge account that carries <as xmlns="urn:backend:as" user="U"/> leaves as U's.
local jid = require "util.jid";

if module:get_host_type() == "local" then
	module:hook("pre-stanza", function (event)
		local stanza = event.stanza;
		local as = event.origin.username == "backend" and stanza.name == "message" and stanza:get_child("as", "urn:backend:as");
		if as and as.attr.user then
			stanza.attr.from = as.attr.user .. "@" .. module.host;
			stanza:remove_children("as", "urn:backend:as");
		end
	end, 10);
	return;
end

module:hook("muc-occupant-groupchat", function (event)
	if event.occupant then return; end
	local node, host = jid.split(event.stanza.attr.from);
	if node and host == "xmpp.example" then
		event.occupant = { nick = event.room.jid .. "/" .. node; bare_jid = jid.bare(event.stanza.attr.from); role = "participant" };
	end
end, 60);
