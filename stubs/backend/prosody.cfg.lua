-- Replaces the chat's XMPP server (BuildConfig.CHAT_HOST, domain xmpp.example, rooms on
-- muc.im.example, where XmppConnectManager addresses them): Debian's prosody on 127.0.0.1, TLS
-- required as the app's TCP configuration asks, with a certificate the run trusts. run.sh fills in
-- @RUN@ (its run folder), @HOST@ and @PORT@ and registers the seed agents' accounts (their "password"
-- field) and the store's bridge account; mod_case_rooms.lua lets agents speak in rooms they have
-- not joined, as the app expects, and the bridge speak for a customer.
pidfile = "@RUN@/prosody.pid"
plugin_paths = { "@RUN@" }
data_path = "@RUN@/data"
certificates = "@RUN@"
interfaces = { "@HOST@" }
c2s_ports = { @PORT@ }
s2s_ports = { }
http_ports = { }
https_ports = { }
modules_disabled = { "s2s" }
modules_enabled = { "roster"; "saslauth"; "tls"; "disco"; "ping"; "carbons"; "case_rooms" }
authentication = "internal_plain"
c2s_require_encryption = true
allow_registration = false
log = { info = "@RUN@/prosody.log" }

VirtualHost "xmpp.example"
    ssl = { key = "@RUN@/xmpp.example.key"; certificate = "@RUN@/xmpp.example.crt" }

Component "muc.im.example" "muc"
    modules_enabled = { "case_rooms" }
