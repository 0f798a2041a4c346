-- XMPP server stand-in: the config of Debian's prosody for the plug-ins' tests and start.
-- Loopback only, plain password login without TLS, no server-to-server; data under data/.
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
modules_enabled = { "roster", "saslauth", "disco" }
modules_disabled = { "s2s", "offline" }
data_path = "data"
certificates = "data"
log = { info = "data/prosody.log" }
VirtualHost "localhost"
