/* Shared page script: requests, grid, tree, form submit. Plain ES5, no library. */
var App = (function () {
function esc(s) {
  return s == null ? '' : String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;')
    .replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}
function el(x) { return typeof x === 'string' ? document.getElementById(x) : x; }

// {a:1, b:[2,3]} -> "a=1&b=2&b=3" (null/undefined left out); a string is sent as is.
function encode(p) {
  if (!p || typeof p === 'string') return p || '';
  var out = [], k, v, i;
  for (k in p) {
    v = [].concat(p[k]);
    for (i = 0; i < v.length; i++) if (v[i] != null) out.push(encodeURIComponent(k) + '=' + encodeURIComponent(v[i]));
  }
  return out.join('&');
}

// Named, enabled fields of a form as {name: value | [values]}.
function fields(form, skipEmpty) {
  var r = {}, els = el(form).elements, i, j, f;
  function add(k, v) { if (v !== '' || !skipEmpty) r[k] = k in r ? [].concat(r[k], v) : v; }
  for (i = 0; i < els.length; i++) {
    f = els[i];
    if (!f.name || f.disabled || /^(button|submit|reset|file|image)$/.test(f.type)) continue;
    if ((f.type === 'checkbox' || f.type === 'radio') && !f.checked) continue;
    if (f.type !== 'select-multiple') add(f.name, f.value);
    else for (j = 0; j < f.options.length; j++) if (f.options[j].selected) add(f.name, f.options[j].value);
  }
  return r;
}

// cb(data, xhr): data is the parsed JSON reply when it parses, else the text.
function ajax(method, url, params, cb) {
  var x = new XMLHttpRequest(), body = encode(params);
  if (method === 'GET' && body) { url += (url.indexOf('?') < 0 ? '?' : '&') + body; body = null; }
  x.open(method, url, true);
  if (method === 'POST') x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
  x.onreadystatechange = function () {
    if (x.readyState !== 4) return;
    var data = x.responseText;
    try { data = JSON.parse(data); } catch (e) {}
    if (cb) cb(data, x);
  };
  x.send(body);
  return x;
}

function failText(x) { return 'Request failed (' + x.status + ')'; }

// App.grid(table, url, {columns:[{field,title,formatter(v,row,i),sortable}], idField,
//   pageSize, filterForm, params, onLoad(data)})
function grid(table, url, opts) {
  table = el(table); opts = opts || {};
  var cols = opts.columns || [], idf = opts.idField, form = el(opts.filterForm);
  var g = { page: 1, total: 0, rows: [] };
  var size = opts.pageSize || 10, ncol = cols.length + (idf ? 1 : 0);

  table.innerHTML = '<thead><tr></tr></thead><tbody></tbody><tfoot><tr><td colspan="' + ncol +
    '"><button type="button">&lt; Prev</button> <span></span> <button type="button">Next &gt;</button></td></tr></tfoot>';
  var head = table.tHead.rows[0], body = table.tBodies[0], foot = table.tFoot.rows[0].cells[0];
  var btns = foot.getElementsByTagName('button'), info = foot.getElementsByTagName('span')[0];

  function header() {
    var h = idf ? '<th><input type="checkbox"></th>' : '', i, c, mark;
    for (i = 0; i < cols.length; i++) {
      c = cols[i];
      mark = g.sort === c.field ? (g.order === 'desc' ? ' \u25BC' : ' \u25B2') : '';
      h += '<th' + (c.sortable === false ? '' : ' data-i="' + i + '" class="sort"') + '>' +
        esc(c.title || c.field) + mark + '</th>';
    }
    head.innerHTML = h;
  }
  head.onclick = function (e) {
    var t = e.target, i = t.getAttribute('data-i'), b = body.getElementsByTagName('input'), j;
    if (t.type === 'checkbox') for (j = 0; j < b.length; j++) b[j].checked = t.checked; // all/none
    if (i == null) return;
    var f = cols[i].field;
    g.order = g.sort === f && g.order === 'asc' ? 'desc' : 'asc';
    g.sort = f;
    g.load(1);
  };

  function message(text) { body.innerHTML = '<tr><td colspan="' + ncol + '">' + esc(text) + '</td></tr>'; }

  function render() {
    var h = '', i, j, r, c, v;
    for (i = 0; i < g.rows.length; i++) {
      r = g.rows[i];
      h += '<tr>' + (idf ? '<td><input type="checkbox" data-r="' + i + '"></td>' : '');
      for (j = 0; j < cols.length; j++) {
        c = cols[j]; v = r[c.field];
        h += '<td>' + (c.formatter ? c.formatter(v, r, i) : esc(v)) + '</td>';
      }
      h += '</tr>';
    }
    if (h) body.innerHTML = h; else message('No records');
    info.innerHTML = 'Page ' + g.page + ' of ' + g.pages() + ' (' + g.total + ' records)';
    btns[0].disabled = g.page <= 1;
    btns[1].disabled = g.page >= g.pages();
    header();
  }

  g.pages = function () { return Math.max(1, Math.ceil(g.total / size)); };
  g.load = function (page) {
    if (page) g.page = page;
    var p = form ? fields(form, true) : {}, k;
    for (k in opts.params) p[k] = opts.params[k];
    p.page = g.page; p.rows = size;
    if (g.sort) { p.sort = g.sort; p.order = g.order; }
    ajax('GET', url, p, function (d, x) {
      if (!d || typeof d !== 'object' || !(d.rows instanceof Array)) { g.rows = []; message(failText(x)); return; }
      g.rows = d.rows; g.total = 'total' in d ? +d.total || 0 : d.rows.length;
      if (!('total' in d)) size = Math.max(size, g.total); // a list the action does not page: one page
      if (g.page > g.pages()) { g.load(g.pages()); return; } // e.g. last row of the last page deleted
      render();
      if (opts.onLoad) opts.onLoad(d);
    });
  };
  g.reload = function () { g.load(); };
  g.selectedRows = function (ids) {
    var b = body.getElementsByTagName('input'), r = [], i, row;
    for (i = 0; i < b.length; i++) if (b[i].checked) { row = g.rows[b[i].getAttribute('data-r')]; r.push(ids ? row[idf] : row); }
    return r;
  };
  g.selectedIds = function () { return g.selectedRows(true); };

  btns[0].onclick = function () { g.load(g.page - 1); };
  btns[1].onclick = function () { g.load(g.page + 1); };
  if (form) form.onsubmit = function () { g.load(1); return false; };
  header(); message('Loading...');
  g.load(1);
  return g;
}

// App.tree(container, url, {onClick(node)}): lazy tree of nodes {id, text, state:'open'|'closed',
// attributes}, the roots opened; a closed node loads url?id=<id> when opened.
function tree(box, url, opts) {
  box = el(box); opts = opts || {};
  var t = { selected: null };

  function add(ul, nodes, root) {
    for (var i = 0; i < nodes.length; i++) ul.appendChild(item(nodes[i], root));
  }
  function item(n, root) {
    var li = document.createElement('li'), tg = document.createElement('span'),
      a = document.createElement('a'), sub = null, branch = n.state === 'closed';
    tg.className = 'tg';
    tg.innerHTML = branch ? '+' : '&nbsp;';
    a.href = '#';
    a.innerHTML = esc(n.text);
    li.appendChild(tg); li.appendChild(a);

    function toggle() {
      if (!branch) return;
      if (sub) { // loaded already: show/hide
        var open = sub.style.display === 'none';
        sub.style.display = open ? '' : 'none';
        tg.innerHTML = open ? '-' : '+';
        return;
      }
      sub = li.appendChild(document.createElement('ul'));
      tg.innerHTML = '\u2026';
      ajax('GET', url, { id: n.id }, function (d, x) {
        if (d instanceof Array) { add(sub, d); tg.innerHTML = sub.style.display === 'none' ? '+' : '-'; }
        else { li.removeChild(sub); sub = null; tg.innerHTML = '+'; alert(failText(x)); }
      });
    }
    tg.onclick = toggle;
    a.onclick = function () {
      if (t.selected) t.selected.className = '';
      a.className = 'sel'; t.selected = a;
      toggle();
      if (opts.onClick) opts.onClick(n);
      return false;
    };
    if (root) toggle();
    return li;
  }

  t.reload = function () {
    box.innerHTML = '<ul class="tree"></ul>';
    var ul = box.firstChild;
    ajax('GET', url, null, function (d, x) {
      if (d instanceof Array) add(ul, d, true); else box.innerHTML = esc(failText(x));
    });
  };
  t.reload();
  return t;
}

// Show a reply's message in #msg (or alert).
function show(text, ok) {
  var m = document.getElementById('msg');
  if (!m) { alert(text); return; }
  m.className = ok ? 'ok' : 'err';
  m.innerHTML = esc(text);
}

// App.submit(form, url): posts the form's fields, shows reply.message.
function submit(form, url) {
  ajax('POST', url, fields(form), function (d, x) {
    if (d && typeof d === 'object' && 'success' in d) show(d.message || (d.success ? 'Done' : 'Failed'), d.success);
    else show(failText(x), false);
  });
  return false;
}

return {
  get: function (url, params, cb) { return ajax('GET', url, params, cb); },
  post: function (url, params, cb) { return ajax('POST', url, params, cb); },
  grid: grid, tree: tree, submit: submit, fields: fields, show: show, esc: esc
};
})();
