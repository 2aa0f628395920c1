# Stand-in for the ServerMods files API: FOLDER/ID's jars for ?projectIds=ID, oldest first.
import http.server, json, os, sys, urllib.parse

folder = sys.argv[2]


class Handler(http.server.SimpleHTTPRequestHandler):
    def __init__(self, *args):
        super().__init__(*args, directory=folder)

    def do_GET(self):
        if not self.path.startswith('/servermods/files?projectIds='):
            return super().do_GET()
        id = self.path.split('=')[1]
        jars = sorted(os.scandir(os.path.join(folder, id)), key=lambda f: f.stat().st_mtime)
        body = json.dumps([{'name': f.name[:-4], 'downloadUrl': 'http://%s/%s/%s' % (
            self.headers['Host'], id, urllib.parse.quote(f.name))} for f in jars if f.name.endswith('.jar')]).encode()
        self.send_response(200)
        self.send_header('Content-Length', len(body))
        self.end_headers()
        self.wfile.write(body)


server = http.server.HTTPServer(('localhost', int(sys.argv[1])), Handler)
server.serve_forever()
