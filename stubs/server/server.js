// Stand-in for the driver app's backend, which can't be had here: a small local server that does its
// work on an in-memory store. One port serves the HTTP endpoints (drivers/*), the multipart uploads
// (upload/*), the files the app downloads, and socket.io 2.x (Engine.IO 3, as the app's client speaks).
// Reference data (provinces, vehicle types, members, texts) is in data.json.
// Start: node stubs/server/server.js [port]   (else env PORT, else 3000; host 127.0.0.1)
// Log lines: "listening <port>" when ready, "sms <mobile> <code>" for each code that it would text,
// "call <mobile> <code>" for each code that it would read out by phone, "on <event> <payload>" for each socket event.
// Admin (tests or a person, JSON bodies): POST /admin/loads, /admin/instant_loads, /admin/bits,
// /admin/messages, /admin/notifications, /admin/ticket_answers, /admin/terms, /admin/drivers, /admin/settings (reads back).
'use strict';
const http = require('http');
const crypto = require('crypto');
const zlib = require('zlib');
const D = require('./data.json');

// ---- AES as the app's cipher helper does it: key SHA-256(password), AES-256-CBC, PKCS7, zero IV, Base64.
const KEY = crypto.createHash('sha256').update(process.env.AES_PASSWORD || D.aes_password, 'utf8').digest();
const IV = Buffer.alloc(16);
const aes = (dec, pad = true) => {
  const c = (dec ? crypto.createDecipheriv : crypto.createCipheriv)('aes-256-cbc', KEY, IV);
  c.setAutoPadding(pad);
  return b => Buffer.concat([c.update(b), c.final()]);
};
// Decodes leniently, as Android's Base64 does: characters outside the alphabet ('.', '-', '_') are
// skipped. Spaces are '+' that the client's query encoding turned into spaces; lost '=' is not needed.
const decrypt = s => aes(true)(Buffer.from(String(s).replace(/ /g, '+').replace(/[^A-Za-z0-9+/]/g, ''), 'base64'));

// The login Token: "<A>.<B>". B is the base64 (letters and digits only) of {_id, mobile}, which the
// app reads; A.B with the dot skipped is also an AES cipher text whose plain text starts with a
// 48-character session id. The app stores decrypt(Token) and later sends encrypt(that): both carry
// the session id in their first 48 plain-text bytes, which is how a token is checked.
const sessions = new Map();
function issueToken(d) {
  const sid = crypto.randomBytes(24).toString('hex');
  const head = aes(false, false)(Buffer.from(sid));
  const ecb = crypto.createDecipheriv('aes-256-ecb', KEY, null);
  ecb.setAutoPadding(false);
  const base = JSON.stringify({ _id: d._id, mobile: d.mobile, n: '' });
  let n = (48 - Buffer.byteLength(base) % 48) % 48; // nonce length: the JSON fills whole 48-byte runs
  if (n < 16) n += 48;
  for (;;) {
    const body = Buffer.from(JSON.stringify({ _id: d._id, mobile: d.mobile, n: crypto.randomBytes(n).toString('hex').slice(0, n) }));
    const b64 = body.toString('base64');
    if (/[^A-Za-z0-9]/.test(b64)) continue;
    if ((ecb.update(body.subarray(-16))[15] ^ body[body.length - 17]) !== 1) continue; // valid one-byte padding
    sessions.set(sid, d._id);
    return head.toString('base64') + '.' + b64;
  }
}
function resolve(token) {
  try { return drivers.get(sessions.get(decrypt(token).subarray(0, 48).toString('latin1'))) || null; } catch (e) { return null; }
}

// ---- store
const drivers = new Map(), byMobile = new Map(), otp = new Map(), files = new Map();
const loads = [], bids = [];
const oid = () => crypto.randomBytes(12).toString('hex');
const now = () => Date.now();
const iso = t => new Date(t).toISOString();
const FA = new Intl.DateTimeFormat('en-US-u-ca-persian-nu-latn', { timeZone: 'Asia/Tehran', year: 'numeric',
  month: '2-digit', day: '2-digit', hour: '2-digit', minute: '2-digit', second: '2-digit', hourCycle: 'h23' });
function fa(t) {
  const p = {};
  for (const x of FA.formatToParts(new Date(t))) p[x.type] = x.value;
  return `${p.year}/${p.month}/${p.day} ${p.hour}:${p.minute}:${p.second}`;
}
function rel(t) {
  const m = Math.floor((now() - t) / 6e4);
  return m < 1 ? 'لحظاتی پیش' : m < 60 ? m + ' دقیقه پیش' : m < 1440 ? Math.floor(m / 60) + ' ساعت پیش' : Math.floor(m / 1440) + ' روز پیش';
}
const bool = x => x === true || x === 'true';
const byId = list => Object.fromEntries(list.map(x => [x._id, x]));
const VTYPE = byId(D.vehicle_types), MEMBER = byId(D.members), LTYPE = byId(D.load_types), PACK = byId(D.packagings);
const PROV = byId(D.provinces), CITY = {};
for (const p of D.provinces) for (const c of p._city) CITY[c._id] = { c, p };
const LOAD = id => loads.find(l => l._id === id);

function newDriver(mobile) {
  const d = { _id: oid(), mobile, status: 0, vehicle_status: 0, has_completed_signup_form: false, signup: now(),
    free_until: now() + D.free_days * 864e5, rank: 0, rank_count: 0, instant_request_notif: false, account_id: oid(),
    reports: { cancel_on_candidate: 0, cancel_on_selected_driver: 0, succsess_loads: 0, bit_count: 0, cancel_bit: 0 },
    profile: {}, vehicle: {}, messages: [], reminders: [], tickets: [], tx: [], withdrawals: [], points: [], actions: [] };
  drivers.set(d._id, d);
  byMobile.set(mobile, d);
  return d;
}
const last = (list, k) => list.length ? list[list.length - 1][k] : 0;
function addTx(d, t) { // a pending deposit or a failed one leaves the balance alone
  const delta = t.in ? (t.status === 1 ? t.amount : 0) : (t.status === 2 ? 0 : -t.amount);
  d.tx.push(Object.assign({ _id: oid(), at: now(), order_id: String(100000 + d.tx.length), balance: last(d.tx, 'balance') + delta }, t));
  action(d, 'D1', 'تراکنش جدید در کیف پول');
}
function addPoints(d, amount, description) {
  d.points.push({ _id: oid(), in: amount >= 0, amount: Math.abs(amount), balance: last(d.points, 'balance') + amount, at: now(), description });
}
function action(d, place, description, data) { // badge items; D2 and D1 count up until cleared
  let a = !data && d.actions.find(x => x.place === place && x.status === 0);
  if (!a) d.actions.push(a = { _id: oid(), target_type: data ? 'onData' : 'onApp', place, status: 0, count: 0, description, data });
  a.count++;
  toDriver(d, 'response_my_action_required', actions(d));
}
const actions = d => d.actions.concat(d.status === 0 && d.has_completed_signup_form
  ? [{ _id: 'D5' + d._id, target_type: 'onApp', place: 'D5', status: 0, count: 1, description: 'لطفا اطلاعات کاربری خود را تکمیل کنید' }] : []);

// ---- views: what the app reads (protocol.md §2.6)
const place = (ostan, shahr) => {
  const x = CITY[shahr] || { p: PROV[ostan] || D.provinces[0] }, c = x.c || x.p._city[0];
  return { _ostan: { _id: x.p._id, provincename: x.p.provincename }, _shahr: { _id: c._id, shahrname: c.shahrname }, c };
};
function placeView(s) {
  const { _ostan, _shahr, c } = place(s.ostan, s.shahr);
  const v = { detail: s.detail || c.shahrname, lat: +(s.lat || c.lat), long: +(s.long || c.long), _ostan, _shahr };
  if (s.deliver_to) v.deliver_to = s.deliver_to;
  return v;
}
const person = d => Object.assign({ _id: d._id, firstname: d.profile.firstname || '', lastname: d.profile.lastname || '' },
  d.profile_img ? { profile_img: d.profile_img } : {});
const images = list => (list || []).map(x => ({ _id: x._id, image: x.image }));
function vehicleView(d) {
  const x = d.vehicle, t = VTYPE[x.vehicle || d.signup_vehicle] || D.vehicle_types[0], p = x.national_plate || {};
  return { vehicle: { _id: t._id, v_name: t.v_name, fast_request_capable: t.fast_request_capable },
    vehicle_category: t.type.find(c => c._id === x.vehicle_category) || { _id: '', t_name: '' },
    brand: x.brand || '', capacity: +x.capacity || 0, capacity_unit: x.capacity_unit || 'ton', fuel: +x.fuel || 0,
    buildyear: +x.buildyear || 0, insurace_expires_on_persian: x.insurace_expires_on || 'null', plate_type: x.plate_type || 'normal',
    national_plate: { location_id: +p.location_id || 0, alphabet_id: p.alphabet_id || '', twodigit: +p.twodigit || 0, threedigit: +p.threedigit || 0 },
    national_plate_motor: x.national_plate_motor || { threedigit: '', fivedigit: '' },
    vehicle_images: images(x.vehicle_images), licences_images: images(x.licences_images), vehicle_card_images: images(x.vehicle_card_images) };
}
function myInfo(d) {
  const v = { _id: d._id, mobile: d.mobile, status: d.status, status_persian: D.driver_status[d.status] || '',
    has_completed_signup_form: d.has_completed_signup_form, free_until: iso(d.free_until),
    point_balance: last(d.points, 'balance'), account_balance: last(d.tx, 'balance'),
    new_messages: d.messages.filter(m => !m.seen).length, available_loads: loads.filter(open).length,
    vehicle_status: d.vehicle_status, vehicle_status_persian: D.vehicle_status[d.vehicle_status] || '',
    rank: d.rank, rank_count: d.rank_count, instant_request_notif: d.instant_request_notif };
  v.profile_img = d.profile_img || null;
  if (d.second_mobile) v.second_mobile = d.second_mobile;
  if (d.status !== 0) {
    const p = d.profile, a = p.address || {}, b = p.birthday || {}, { _ostan, _shahr } = place(a.ostan, a.shahr);
    Object.assign(v, { firstname: '', lastname: '', fathername: '', codemelli: '', gender: 'male', cardmelli_img: '' }, p,
      { address: { _ostan, _shahr, detail: a.detail || '' }, birthday: { year: +b.year || 1370, month: +b.month || 1, day: +b.day || 1 } });
  }
  if (d.vehicle_status !== 0) v.drivervehicle = vehicleView(d);
  return [v];
}
const bidsOf = id => bids.filter(b => b.load === id).sort((a, b) => a.price - b.price);
const open = l => l.status === '0' && now() < l.expires;
function loadView(l) {
  const m = MEMBER[l.owner], t = VTYPE[l.vehicle], bs = bidsOf(l._id);
  const v = Object.assign({ evacuationFrom: '08:00:00', evacuationUntil: '17:00:00', value: '0', description: '', request_barname: false, official_docs: { is_assigned: false }, loading_description: '', evacuation_description: '',
    payments: { driver: { status: false }, initial: { status: false }, full: { status: false } } }, l.extra, {
    _id: l._id, Custom_idp: l.Custom_idp, status: l.status, status_persian: D.load_status[l.status] || '',
    owner_id: Object.assign({ _id: m._id, firstname: m.firstname, lastname: m.lastname, member_type: m.member_type }, m.profile_img ? { profile_img: m.profile_img } : {}),
    create_date: fa(l.created), created_date_persian: fa(l.created), reuqested_date_persian: fa(l.created),
    requested_date_relative_persian: rel(l.created), vehicle_requested: { _id: t._id, v_name: t.v_name },
    source_location: placeView(l.src), destination_location: placeView(l.dst),
    images: l.images.map(x => ({ _id: x._id, image: x.image, load_id: l._id })),
    bit_count: String(bs.length), bit_lowest_price: String(bs.length ? bs[0].price : 0) });
  const cat = t.type.find(c => c._id === l.vtype);
  if (cat) v.vehicle_requested_type = cat;
  if (LTYPE[l.ltype]) v.load_type = LTYPE[l.ltype];
  if (PACK[l.pack]) v.packaging = { pname: PACK[l.pack].pname };
  if (l.more) v.more_destinations = l.more.map(placeView);
  if (l.status === '0') v.bitting_expires_at = iso(l.expires);
  const c = l.candidate;
  if (c && l.status === '1') v.candidated_driver = { amount: String(c.amount), driver: person(drivers.get(c.driver)),
    selected_time: fa(c.at), deadline_to_confirm: iso(c.at + D.confirm_minutes * 6e4) };
  if (l.selected) v.selected_driver = person(drivers.get(l.selected));
  return v;
}
function bidView(b) {
  const d = drivers.get(b.driver), dv = vehicleView(d), l = LOAD(b.load);
  const v = { _id: b._id, _load_id: b.load, price: b.price, more_detail: b.more_detail,
    _driver_id: Object.assign(person(d), { rank: d.rank, drivervehicle: { vehicle: dv.vehicle, vehicle_category: dv.vehicle_category } }),
    persian_inserted_on: fa(b.at), persian_edited_on: fa(b.edited), persian_inserted_on_relative: rel(b.at), persian_edited_on_relative: rel(b.edited),
    is_best_price: String(bidsOf(l._id)[0] === b), request_barname: b.request_barname, request_insurance: b.request_insurance };
  for (const k of ['is_tariff_accepted', 'is_on_return']) if (typeof b[k] === 'boolean') v[k] = b[k];
  return v;
}
function memberProfile(m, full) {
  const own = loads.filter(l => l.owner === m._id), c = own.filter(l => l.status === '10'), rates = own.filter(l => l.rate);
  const v = { firstname: m.firstname, lastname: m.lastname, aboutme: m.aboutme, status_persian: 'فعال', SignupDate_persian: fa(Date.parse(m.signup)),
    rank: rates.length ? rates.reduce((s, l) => s + l.rate.rate, 0) / rates.length : 0,
    reports: { all_load_request: own.length, succsess_loads: own.filter(l => l.status === '4' || l.status === '5').length,
      cancel_no_price: c.filter(l => !bidsOf(l._id).length).length, cancel_with_prices: c.filter(l => bidsOf(l._id).length).length,
      cancel_with_candidate: c.filter(l => l.candidate && !l.selected).length, cancel_with_candidate_expiredtime: 0,
      cancel_with_selected_driver: c.filter(l => l.selected).length } };
  if (m.profile_img) v.profile_img = m.profile_img;
  if (full) for (const k of ['mobile', 'member_type', 'company_detail', 'barbari_detail']) if (m[k] !== undefined) v[k] = m[k];
  return v;
}

// ---- loads: stored with references, shown through loadView. Admin specs use the view's names with ids.
const REFS = ['_id', 'owner_id', 'source_location', 'destination_location', 'more_destinations', 'vehicle_requested',
  'vehicle_requested_type', 'load_type', 'packaging', 'images', 'status', 'candidated_driver', 'selected_driver', 'amount', 'time_out'];
const driverRef = r => drivers.get(r) || byMobile.get(r);
function putLoad(s) {
  let l = LOAD(s._id);
  if (!l) loads.push(l = { _id: oid(), Custom_idp: crypto.randomBytes(3).toString('hex').toUpperCase(), created: now(),
    expires: now() + D.bitting_hours * 36e5, status: '0', owner: D.members[0]._id, vehicle: D.vehicle_types[0]._id,
    src: { shahr: D.provinces[0]._city[0]._id }, dst: { shahr: D.provinces[1]._city[0]._id }, images: [], extra: {} });
  for (const k of Object.keys(s)) if (!REFS.includes(k)) l.extra[k] = s[k];
  if (MEMBER[s.owner_id]) l.owner = s.owner_id;
  if (VTYPE[s.vehicle_requested]) l.vehicle = s.vehicle_requested;
  if (s.vehicle_requested_type !== undefined) l.vtype = s.vehicle_requested_type;
  if (s.load_type !== undefined) l.ltype = s.load_type;
  if (s.packaging !== undefined) l.pack = s.packaging;
  if (s.source_location) l.src = s.source_location;
  if (s.destination_location) l.dst = s.destination_location;
  if (s.more_destinations) l.more = s.more_destinations;
  if (s.images) l.images = s.images.map(x => ({ _id: oid(), image: x.image || x }));
  const c = driverRef(s.candidated_driver), sel = driverRef(s.selected_driver);
  if (c) {
    const b = bids.find(x => x.load === l._id && x.driver === c._id);
    l.candidate = { driver: c._id, at: now(), amount: s.amount || (b ? b.price : l.extra.suggested_price || 0) };
    l.status = '1';
  }
  if (sel) { l.selected = sel._id; l.status = '2'; l.extra.won_price = String(s.amount || l.extra.won_price || 0); }
  if (s.status !== undefined) l.status = String(s.status);
  if (l.status === '0' && !l.selected && !l.candidate && s.status !== undefined) l.expires = now() + D.bitting_hours * 36e5;
  return l;
}
function matches(l, f) {
  if (!f || typeof f !== 'object') return true;
  // The bid dialog's inquiry puts city ids into "ostan", so "ostan" also matches the city.
  const at = (q, p) => { const x = place(p.ostan, p.shahr); return !q || ((!q.ostan || q.ostan === x._ostan._id || q.ostan === x._shahr._id) && (!q.shahr || q.shahr === x._shahr._id)); };
  return at(f.source_location, l.src) && at(f.destination_location, l.dst) && (!f.vehicle_requested || f.vehicle_requested === l.vehicle)
    && (!f.vehicle_requested_type || f.vehicle_requested_type === l.vtype) && (!f.status || f.status === l.status);
}
function page(list, a) {
  const n = Math.max(1, +a.page || 1), size = D.page_size, f = typeof a.filter === 'string' ? arg(a.filter) : a.filter;
  return list.filter(l => matches(l, f)).reverse().sort((x, y) => y.created - x.created).slice((n - 1) * size, n * size).map(loadView);
}

// ---- socket.io
let io;
const toDriver = (d, ev, data) => io.to('d' + d._id).emit(ev, data);
const toAll = (ev, data) => io.to('drivers').emit(ev, data);
const notif = (d, type, message) => { toDriver(d, 'response_notif', { type, message }); return message; };
const loadChanged = l => toAll('load_stream', { type: 'update', data: [loadView(l)] });
const mine = (l, d) => l && (l.selected === d._id || (l.status === '1' && l.candidate && l.candidate.driver === d._id));

function bid(d, a, isNew) {
  const l = LOAD(a.load_id), price = Math.round(+a.price), b = bids.find(x => x.load === a.load_id && x.driver === d._id);
  if (!l || !open(l)) return { error: notif(d, 0, 'زمان ثبت پیشنهاد برای این بار به پایان رسیده است') };
  if (d.status !== 1) return { error: notif(d, 0, 'حساب کاربری شما هنوز تایید نشده است') };
  if (!(price > 0)) return { error: notif(d, 0, 'قیمت وارد شده معتبر نیست') };
  if (isNew === !!b) return { error: notif(d, 0, b ? 'شما قبلا برای این بار قیمت ثبت کرده اید' : 'پیشنهادی برای ویرایش وجود ندارد') };
  const x = b || { _id: oid(), load: l._id, driver: d._id, at: now() };
  Object.assign(x, { price, edited: now(), more_detail: a.more_detail || '', request_barname: bool(a.request_barname),
    request_insurance: bool(a.request_insurance), is_tariff_accepted: a.is_tariff_accepted, is_on_return: a.is_on_return });
  if (isNew) { bids.push(x); d.reports.bit_count++; }
  toAll('bit_stream', { type: isNew ? 'insert' : 'update', data: [bidView(x)] });
  loadChanged(l);
  notif(d, 1, isNew ? 'پیشنهاد شما ثبت شد' : 'پیشنهاد شما ویرایش شد');
  return bidView(x);
}
const STEPS = { driver_confirm_tobe_candidate: ['1', '2'], driver_pickup_load: ['2', '3'], driver_deliver_load: ['3', '4'] };
function step(ev) {
  return (s, a, d) => {
    const l = LOAD(a.load_id), [from, to] = STEPS[ev];
    if (!mine(l, d) || l.status !== from) return notif(d, 0, 'این عملیات برای این بار ممکن نیست');
    if (from === '1') {
      if (now() > l.candidate.at + D.confirm_minutes * 6e4) return notif(d, 0, 'مهلت تایید به پایان رسیده است');
      l.selected = d._id;
      l.extra.won_price = String(l.candidate.amount);
    }
    l.status = to;
    (l.notes = l.notes || {})[to] = a.note || '';
    if (to === '4') {
      d.reports.succsess_loads++;
      addPoints(d, D.points.deliver, 'تحویل بار ' + l.Custom_idp);
      const p = (l.extra.payments || {}).driver;
      if (p && p.status && p.amount) addTx(d, { in: true, amount: p.amount, status: 1, description: 'کرایه بار ' + l.Custom_idp });
    }
    loadChanged(l);
    notif(d, 1, D.load_status[to]);
  };
}
const PROCESS = {
  2: l => [['برای بارگیری به ' + placeView(l.src).detail + ' بروید', 'green'], (l.extra.payments || {}).initial?.status ? ['پیش پرداخت انجام شده است', 'green'] : ['پیش پرداخت انجام نشده است', 'red']],
  3: l => [['بار را به ' + placeView(l.dst).detail + ' برسانید', 'green'], l.extra.barname_legal ? ['تصویر بارنامه ثبت شده است', 'green'] : ['تصویر بارنامه را ارسال کنید', 'red']],
  4: l => [l.rate ? ['به صاحب بار امتیاز داده اید', 'green'] : ['به صاحب بار امتیاز دهید', 'red'], (l.extra.payments || {}).full?.status ? ['تسویه کامل انجام شده است', 'green'] : ['تسویه کامل انجام نشده است', 'red']]
};
const own = (d, id) => d.tickets.find(t => t._id === id);
const ticketView = t => Object.assign({ _id: t._id, title: t.title, category: t.category, content: t.content, date_persian: fa(t.at),
  date_persian_relative: rel(t.at), status: t.status, status_persian: D.ticket_status[t.status],
  answers: t.answers.map(x => Object.assign({ answer: x.answer, ticket: t._id, date_persian_relative: rel(x.at) },
    x.admin ? { admin: { name: x.admin } } : { is_user: true }, x.voice ? { voice: x.voice } : {})) }, t.voice ? { voice: t.voice } : {});
const tickets = d => d.tickets.slice().reverse().map(ticketView);
const pick = (a, keys) => Object.fromEntries(keys.filter(k => a[k] !== undefined).map(k => [k, a[k]]));
const withIds = list => Array.isArray(list) ? list.map(x => ({ _id: oid(), image: x.image })) : undefined;
function setProfile(d, a) {
  Object.assign(d.profile, pick(a, ['firstname', 'lastname', 'fathername', 'codemelli', 'gender', 'cardmelli_img', 'licence_img',
    'username', 'email', 'aboutme', 'address', 'birthday']));
  Object.assign(d, pick(a, ['profile_img', 'second_mobile']));
}
function setVehicle(d, a) {
  Object.assign(d.vehicle, pick(a, ['vehicle', 'vehicle_category', 'brand', 'capacity', 'capacity_unit', 'fuel', 'buildyear',
    'insurace_expires_on', 'plate_type', 'national_plate', 'national_plate_motor']));
  for (const k of ['vehicle_images', 'licences_images', 'vehicle_card_images']) if (a[k]) d.vehicle[k] = withIds(a[k]);
}

// Handlers (socket, argument, driver). Those not in PUBLIC run only for an authenticated socket.
const PUBLIC = ['authenticate', 'get_vehicle_types', 'get_cities', 'get_terms', 'get_sample_comments', 'get_questions', 'get_app_ads', 'get_support_phone'];
const ON = {
  authenticate(s, a) {
    const d = resolve(a.token);
    if (d) bind(s, d);
    s.emit('authenticate_status', { status: String(!!d) });
  },
  get_vehicle_types: s => s.emit('response_vehicle_types', D.vehicle_types),
  get_cities: s => s.emit('response_cities', D.provinces.map(p => ({ _id: p._id, provincename: p.provincename, _city: p._city.map(c => ({ _id: c._id, shahrname: c.shahrname })) }))),
  get_terms: s => s.emit('response_terms', [Object.assign({ now: fa(now()).slice(0, 4) }, D.terms)]),
  get_sample_comments: s => s.emit('response_sample_comments', D.comments),
  get_questions: (s, a) => s.emit('response_questions', D.questions.filter(q => !a.target || q.target === a.target).map(q => ({ question: q.question, answer: q.answer }))),
  get_app_ads: (s, a) => s.emit('response_app_ads', D.ads.filter(x => !a.type || x.type === a.type).map(x => ({ image: x.image, target: x.target }))),
  get_support_phone: s => s.emit('response_support_phone', { callcenter: D.callcenter }),
  get_my_info: (s, a, d) => s.emit('response_my_info', myInfo(d)),
  get_my_action_required: (s, a, d) => s.emit('response_my_action_required', actions(d)),
  set_action_required_cleared(s, a, d) { for (const x of d.actions) if (x._id === a._id) { x.status = 1; x.count = 0; } },
  check_driver_commission_free: (s, a, d) => s.emit('response_driver_commission_free', { driver_status: now() < d.free_until }),
  report_client_information(s, a, d) { d.client = a; },
  driver_report_location(s, a, d) { d.location = { lat: +a.lat, lng: +a.lng, t: +a.t || now() }; },
  driver_set_instant_request_notif(s, a, d) { d.instant_request_notif = bool(a.status); },
  set_my_setting(s, a, d) { d.setting = a; },
  get_load_sms(s, a, d) { d.get_sms = bool(a.get_sms); },
  get_loads: (s, a) => s.emit('response_loads', page(loads, a)),
  get_my_loads: (s, a, d) => s.emit('response_my_loads', page(loads.filter(l => mine(l, d)), a)),
  get_loads_single: (s, a) => s.emit('response_loads_single', loads.filter(l => l.Custom_idp === a.Custom_id).map(loadView)),
  get_my_allbits: (s, a, d) => s.emit('response_my_allbits', loads.filter(l => bids.some(b => b.load === l._id && b.driver === d._id)).map(loadView)),
  get_bits: (s, a) => s.emit('response_bits', bidsOf(a.load_id).map(bidView)),
  new_bit: (s, a, d) => bid(d, a, true),
  edit_bit: (s, a, d) => bid(d, a, false),
  cancel_bit(s, a, d) {
    const l = LOAD(a.load_id), b = bids.find(x => x.load === a.load_id && x.driver === d._id);
    if (!b || !open(l)) return notif(d, 0, 'این پیشنهاد قابل حذف نیست');
    bids.splice(bids.indexOf(b), 1);
    d.reports.cancel_bit++;
    toAll('bit_stream', { type: 'cancel', data: [{ _id: b._id, _load_id: l._id }] });
    loadChanged(l);
    notif(d, 1, 'پیشنهاد شما حذف شد');
  },
  driver_confirm_tobe_candidate: step('driver_confirm_tobe_candidate'),
  driver_pickup_load: step('driver_pickup_load'),
  driver_deliver_load: step('driver_deliver_load'),
  driver_cancels(s, a, d) {
    const l = LOAD(a.load_id);
    if (!mine(l, d) || !['1', '2'].includes(l.status)) return notif(d, 0, 'این بار قابل لغو نیست');
    d.reports[l.status === '1' ? 'cancel_on_candidate' : 'cancel_on_selected_driver']++;
    bids.splice(0, bids.length, ...bids.filter(b => !(b.load === l._id && b.driver === d._id)));
    Object.assign(l, { status: '0', candidate: null, selected: null, expires: now() + D.bitting_hours * 36e5 });
    delete l.extra.won_price;
    loadChanged(l);
    notif(d, 1, 'حمل این بار لغو شد');
  },
  driver_cancel_agreement_answer(s, a, d) {
    const l = LOAD(a.load_id);
    if (!mine(l, d) || !(l.extra.cancel_agreement || {}).requested) return notif(d, 0, 'درخواست لغوی وجود ندارد');
    l.extra.cancel_agreement = { requested: false };
    if (String(a.answer) === '1') {
      l.status = '10';
      l.extra.canceled_reason = 'لغو با توافق طرفین';
    }
    loadChanged(l);
    notif(d, 1, String(a.answer) === '1' ? 'بار با توافق لغو شد' : 'درخواست لغو رد شد');
  },
  driver_send_barname(s, a, d) {
    const l = LOAD(a.load_id);
    if (!mine(l, d) || l.status !== '3') return notif(d, 0, 'ارسال بارنامه برای این بار ممکن نیست');
    l.extra.barname_legal = a.barname_legal;
    loadChanged(l);
    notif(d, 1, 'بارنامه ثبت شد');
  },
  driver_confirms_instant_request(s, a, d) {
    const l = LOAD(a.load_id);
    if (!l || l.extra.request_type !== 'instant' || !open(l) || now() > l.instantUntil) return notif(d, 0, 'این درخواست دیگر در دسترس نیست');
    Object.assign(l, { selected: d._id, status: '2' });
    l.extra.won_price = String(l.extra.suggested_price || 0);
    loadChanged(l);
    notif(d, 1, 'درخواست فوری به شما سپرده شد');
  },
  get_load_process_message(s, a, d) {
    const l = LOAD(a.load_id);
    s.emit('response_load_process_message', mine(l, d) && PROCESS[l.status] ? PROCESS[l.status](l).map(([message, color]) => ({ message, color })) : []);
  },
  get_member_private_info(s, a, d) {
    const l = LOAD(a.load_id);
    s.emit('response_member_private_info', mine(l, d) ? [memberProfile(MEMBER[l.owner], true)] : []);
  },
  get_member_public_profile: (s, a) => s.emit('response_member_public_profile', MEMBER[a.id] ? [memberProfile(MEMBER[a.id])] : []),
  get_driver_public_profile(s, a) {
    const x = drivers.get(a.id);
    s.emit('response_driver_public_profile', x ? [Object.assign(person(x), { drivervehicle: vehicleView(x), reports: x.reports, rank: x.rank,
      status_persian: D.driver_status[x.status] || '', SignupDate_persian: fa(x.signup), aboutme: x.profile.aboutme || '' })] : []);
  },
  rate_member(s, a, d) {
    const l = LOAD(a.load_id), rate = +a.rate;
    if (!mine(l, d) || l.status !== '4' || l.rate || !(rate >= 1)) return notif(d, 0, 'امتیاز دهی برای این بار ممکن نیست');
    l.rate = { rate, comment: a.comment || '', samples: (a.samples || []).map(x => x.sample_id) };
    l.extra.rank = { driver_to_member: l.rate };
    loadChanged(l);
    notif(d, 1, 'امتیاز شما ثبت شد');
  },
  complete_profile_drivers(s, a, d) {
    if ([1, 3, 5].includes(d.status)) return notif(d, 0, 'اطلاعات شما در این وضعیت قابل ویرایش نیست');
    if (!a.firstname || !a.lastname || !/^[\d۰-۹]{10}$/.test(a.codemelli || '')) return notif(d, 0, 'اطلاعات وارد شده کامل نیست');
    setProfile(d, a);
    d.status = 5;
    notif(d, 1, 'اطلاعات شما ثبت شد و در انتظار تایید است');
    toDriver(d, 'response_my_info', myInfo(d));
  },
  complete_profile_drivers_vehicle(s, a, d) {
    if (d.vehicle_status === 5) return notif(d, 0, 'اطلاعات خودرو در این وضعیت قابل ویرایش نیست'); // an approved vehicle may be edited ("ثبت ویرایش")
    if (!VTYPE[a.vehicle]) return notif(d, 0, 'نوع خودرو را انتخاب کنید');
    setVehicle(d, a);
    d.vehicle_status = 5;
    notif(d, 1, 'اطلاعات خودرو ثبت شد و در انتظار تایید است');
    toDriver(d, 'response_my_info', myInfo(d));
  },
  set_profile_image(s, a, d) { if (a.profile_img) d.profile_img = a.profile_img; else delete d.profile_img; },
  get_my_messages: (s, a, d) => s.emit('response_my_messages', d.messages.slice().reverse().map(m => ({ _id: m._id, content: m.content,
    date_persian: fa(m.at), date_persian_relative: rel(m.at), seen: m.seen, links: m.links }))),
  seen_all_messages(s, a, d) {
    for (const m of d.messages) m.seen = true;
    for (const x of d.actions) if (x.place === 'D2') x.count = 0;
  },
  get_account_detail: (s, a, d) => s.emit('response_account_detail', { _id: d.account_id, account_transactions: d.tx.slice().reverse().map(t =>
    Object.assign({ status: t.status, status_persian: D.tx_status[t.status], in_or_out: t.in, in_or_out_real: t.in ? 'واریز' : 'برداشت',
      amount: String(t.amount), balance: String(t.balance), persian_inserted_on: fa(t.at), description: t.description, order_id: t.order_id },
    t.transaction_id ? { transaction_id: t.transaction_id } : {})) }),
  get_my_withdrawals: (s, a, d) => s.emit('response_my_withdrawals', d.withdrawals.slice().reverse().map(w => ({ status: w.status,
    status_persian: D.tx_status[w.status], amount: String(w.amount), persian_inserted_on: fa(w.at), type_persian: w.type, detail: w.detail, track: w.track }))),
  get_bank_info: (s, a, d) => s.emit('response_bank_info', [d.bank ? { to_bank: d.bank } : {}]),
  set_bank_info(s, a, d) {
    const sheba = String(a.sheba || '').replace(/\s/g, ''), balance = last(d.tx, 'balance');
    if (sheba.length !== 24) return notif(d, 0, 'شماره شبا باید ۲۴ رقم باشد');
    d.bank = { sheba, type: +a.type || 0, interval: +a.interval || 0 };
    if (balance > 0) { // clearing: the balance is paid out to this account
      d.withdrawals.push({ status: 0, amount: balance, at: now(), type: 'تسویه به حساب', detail: 'IR' + sheba, track: String(crypto.randomInt(1e9)) });
      addTx(d, { in: false, amount: balance, status: 0, description: 'تسویه حساب' });
    }
    notif(d, 1, 'اطلاعات حساب ثبت شد');
  },
  get_my_points: (s, a, d) => s.emit('response_my_points', d.points.slice().reverse().map(p => ({ _id: p._id, in_or_out: p.in,
    amount: String(p.amount), balance: String(p.balance), persian_inserted_on: fa(p.at), description: p.description }))),
  get_my_tickets: (s, a, d) => s.emit('response_my_tickets', tickets(d)),
  insert_new_ticket(s, a, d) {
    if (!a.title || !a.content) return notif(d, 0, 'عنوان و متن تیکت را وارد کنید');
    d.tickets.push({ _id: oid(), title: a.title, category: a.category || '', content: a.content, voice: a.voice, status: 0, at: now(), answers: [] });
    notif(d, 1, 'تیکت شما ثبت شد');
    toDriver(d, 'response_my_tickets', tickets(d));
  },
  reply_ticket(s, a, d) {
    const t = own(d, a.ticket_id);
    if (!t || t.status !== 1 || !(a.answer || a.voice)) return notif(d, 0, 'پاسخ به این تیکت ممکن نیست');
    t.answers.push({ answer: a.answer || '', voice: a.voice, at: now() });
    t.status = 0;
    toDriver(d, 'response_my_tickets', tickets(d));
  },
  insert_referrals(s, a, d) { d.referrals = (d.referrals || []).concat(Array.isArray(a) ? a : []); },
  get_my_notifications: (s, a, d) => s.emit('response_my_notifications', d.reminders.filter(r => !r.seen).map(r => ({ _id: r._id, title: r.title, content: r.content, links: r.links }))),
  set_my_notifications_seen(s, a, d) { for (const x of [].concat(a)) for (const r of d.reminders) if (r._id === x.notification_id) r.seen = true; }
};
function bind(s, d) {
  s.d = d;
  s.join('d' + d._id);
  s.join('drivers');
}
// A payload may be an object, an array, the text "{}" or JSON text, or a list printed as "[a, b]".
function arg(x) {
  if (typeof x !== 'string') return x == null ? {} : x;
  try { return JSON.parse(x); } catch (e) { return x.replace(/^\[|\]$/g, '').split(', ').filter(Boolean); }
}

// ---- HTTP
const reply = (status, detail, more) => Object.assign({ status, detail }, more);
function code(mobile) {
  let c = otp.get(mobile);
  if (!c || now() > c.until) otp.set(mobile, c = { code: String(crypto.randomInt(1e5, 1e6)), until: now() + 5 * 6e4 });
  return c.code;
}
const MOBILE = /^09\d{9}$/;
const targets = b => b.mobile ? [byMobile.get(b.mobile)].filter(Boolean) : [...drivers.values()];
const HTTP = {
  'POST drivers/login'(b) {
    if (!MOBILE.test(b.mobile || '')) return reply('0', 'شماره موبایل معتبر نیست');
    console.log(`sms ${b.mobile} ${code(b.mobile)}`);
    return reply('1', 'کد تایید به شماره ' + b.mobile + ' ارسال شد');
  },
  'POST drivers/login_send_call'(b) {
    if (!otp.has(b.mobile)) return reply('0', 'ابتدا درخواست کد کنید');
    console.log(`call ${b.mobile} ${code(b.mobile)}`);
    return reply('1', 'تا لحظاتی دیگر کد با تماس تلفنی اعلام می شود');
  },
  'POST drivers/login_confirm'(b) {
    const c = otp.get(b.mobile);
    if (!c || now() > c.until || c.code !== String(b.code)) return reply('0', 'کد وارد شده صحیح نیست');
    const d = byMobile.get(b.mobile) || newDriver(b.mobile);
    return reply(d.has_completed_signup_form ? '1' : '2', '', { Token: issueToken(d) });
  },
  'POST drivers/login_call_support': () => reply('1', { callcenter: D.callcenter }),
  'GET drivers/refertext': () => reply('1', D.refer_text),
  'GET drivers/get_vehicle_types': () => ({ status: 1, data: D.vehicle_types }),
  'POST drivers/newuser_set_refer'(b) {
    const d = resolve(b.token), ref = String(b.referral_mobile || '');
    if (!d) return reply('0', 'نشست شما معتبر نیست، دوباره وارد شوید');
    if (!VTYPE[b.vehicle_id]) return reply('0', 'نوع خودرو را انتخاب کنید');
    if (ref && (ref === d.mobile || !(MOBILE.test(ref) || /^.{3,9}$/.test(ref)))) return reply('0', 'شماره معرف معتبر نیست');
    if (!d.has_completed_signup_form && byMobile.has(ref)) addPoints(byMobile.get(ref), D.points.referral, 'معرفی ' + d.mobile);
    Object.assign(d, { has_completed_signup_form: true, signup_vehicle: b.vehicle_id, referral_mobile: ref, survey: b.survey || [] });
    return reply('1', 'ثبت نام شما کامل شد');
  },
  'POST drivers/signup'(b) {
    if (!MOBILE.test(b.mobile || '') || !/^\d{6,100}$/.test(b.password || '')) return reply('0', 'شماره موبایل یا رمز عبور معتبر نیست');
    const d = byMobile.get(b.mobile) || newDriver(b.mobile);
    if (d.password) return reply('0', 'این شماره قبلا ثبت نام کرده است');
    d.password = b.password;
    return reply('1', 'ثبت نام انجام شد');
  },
  'POST drivers/gettoken'(b) {
    const d = byMobile.get(b.username);
    return d && d.password && d.password === b.password ? reply('1', '', { Token: issueToken(d) }) : reply('0', 'نام کاربری یا رمز عبور اشتباه است');
  },
  'POST drivers/gettokenforadmins'(b) {
    const d = byMobile.get(b.username);
    return d && b.password === D.admin_password ? reply('1', '', { Token: issueToken(d) }) : reply('0', 'نام کاربری یا رمز عبور اشتباه است');
  },
  'POST drivers/forgotpassword'(b) {
    const d = byMobile.get(b.mobile);
    if (!d || !d.password) return reply('0', 'این شماره ثبت نام نکرده است');
    d.temp_pass = String(crypto.randomInt(1e5, 1e6));
    console.log(`sms ${b.mobile} ${d.temp_pass}`);
    return reply('1', 'رمز موقت پیامک شد');
  },
  'POST drivers/resetpassword'(b) {
    const d = byMobile.get(b.mobile);
    if (!d || !d.temp_pass || d.temp_pass !== b.temp_pass) return reply('0', 'رمز موقت اشتباه است');
    if (!/^\d{6,100}$/.test(b.new_password || '')) return reply('0', 'رمز عبور جدید معتبر نیست');
    Object.assign(d, { password: b.new_password, temp_pass: null });
    return reply('1', 'رمز عبور تغییر کرد');
  },
  // ---- admin: what the shipper side, the support staff or other drivers would do
  'POST admin/loads'(b) {
    const isNew = !LOAD(b._id), l = putLoad(b);
    toAll('load_stream', { type: isNew ? 'insert' : 'update', data: [loadView(l)] });
    return { status: '1', load: loadView(l) };
  },
  'POST admin/instant_loads'(b) {
    const l = putLoad(Object.assign({}, b, { request_type: 'instant' })), time_out = +b.time_out || 60000;
    l.instantUntil = now() + time_out;
    toAll('instant_load_stream', { type: 'insert', data: [loadView(l)], time_out });
    return { status: '1', load: loadView(l) };
  },
  'POST admin/settings'(b) { // what a driver chose on the announcement screen (set_my_setting, get_load_sms)
    const d = byMobile.get(b.mobile);
    return d ? { status: '1', setting: d.setting || null, get_sms: !!d.get_sms } : reply('0', 'mobile');
  },
  'POST admin/bits'(b) {
    if (!MOBILE.test(b.mobile || '')) return reply('0', 'mobile');
    let d = byMobile.get(b.mobile);
    if (!d) setProfile(d = Object.assign(newDriver(b.mobile), { status: 1, has_completed_signup_form: true }), b);
    const r = bid(d, b, !bids.some(x => x.load === b.load_id && x.driver === d._id));
    return r.error ? reply('0', r.error) : { status: '1', bit: r };
  },
  'POST admin/messages'(b) {
    const ds = targets(b);
    for (const d of ds) {
      const m = { _id: oid(), title: b.title || '', content: b.content || '', links: b.links || [], seen: false, at: now() };
      d.messages.push(m);
      toDriver(d, 'live_messages', { title: m.title, content: m.content });
      action(d, 'D19', m.title, { type: 'message', _id: m._id });
      action(d, 'D2', 'پیام جدید');
    }
    return { status: '1', count: ds.length };
  },
  'POST admin/notifications'(b) {
    const ds = targets(b);
    for (const d of ds) {
      d.reminders.push({ _id: oid(), title: b.title || '', content: b.content || '', links: [{ url: b.url || '' }], seen: false });
      toDriver(d, 'notification', { title: b.title || '', content: b.content || '', type: b.type || 'reminder' });
    }
    return { status: '1', count: ds.length };
  },
  'POST admin/ticket_answers'(b) {
    for (const d of drivers.values()) {
      const t = own(d, b.ticket_id);
      if (!t) continue;
      t.answers.push({ answer: b.answer || '', admin: b.name || 'پشتیبانی', voice: b.voice, at: now() });
      t.status = b.status === undefined ? 1 : +b.status;
      toDriver(d, 'response_my_tickets', tickets(d));
      return { status: '1', ticket: ticketView(t) };
    }
    return reply('0', 'no such ticket');
  },
  'POST admin/terms'(b) { // the settings that get_terms answers with, e.g. a newer driver_app_version
    Object.assign(D.terms, b);
    return { status: '1', terms: D.terms };
  },
  'POST admin/drivers'(b) { // create or change a driver: status fields, and profile / vehicle as the app sends them; replies with its view and the referrals it sent
    if (!MOBILE.test(b.mobile || '')) return reply('0', 'mobile');
    const d = byMobile.get(b.mobile) || newDriver(b.mobile);
    Object.assign(d, pick(b, ['status', 'vehicle_status', 'has_completed_signup_form', 'rank', 'rank_count', 'instant_request_notif']));
    if (b.free_until) d.free_until = new Date(b.free_until).getTime();
    if (b.profile) setProfile(d, b.profile);
    if (b.vehicle) setVehicle(d, b.vehicle);
    toDriver(d, 'response_my_info', myInfo(d));
    return { status: '1', driver: myInfo(d)[0], referrals: d.referrals || [] };
  }
};
const UPLOADS = { voice: 'uploaded_voices', profile: 'uploaded_profile_images', vehicle: 'uploaded_vehicle_images', docs: 'uploaded_documents', barname: 'uploaded_documents' };
function filePart(buf, type) { // the multipart part that has a filename
  const m = /boundary=(?:"([^"]+)"|([^;\s]+))/.exec(type || '');
  if (!m) return null;
  const sep = Buffer.from('--' + (m[1] || m[2]));
  for (let i = buf.indexOf(sep); i >= 0;) {
    const h = buf.indexOf('\r\n\r\n', i), n = buf.indexOf(Buffer.concat([Buffer.from('\r\n'), sep]), h);
    if (h < 0 || n < 0) return null;
    if (/filename=/i.test(buf.subarray(i, h).toString())) return buf.subarray(h + 4, n);
    i = n + 2;
  }
  return null;
}
function png([r, g, b], w = 320, h = 120) { // a solid placeholder picture (ads)
  const chunk = (t, data) => {
    const x = Buffer.concat([Buffer.from(t), data]), out = Buffer.alloc(x.length + 8);
    out.writeUInt32BE(data.length);
    x.copy(out, 4);
    out.writeUInt32BE(zlib.crc32(x), x.length + 4);
    return out;
  };
  const row = Buffer.alloc(1 + w * 3), head = Buffer.alloc(13);
  for (let i = 0; i < w; i++) row.set([r, g, b], 1 + i * 3);
  head.writeUInt32BE(w);
  head.writeUInt32BE(h, 4);
  head.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', head),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
for (const ad of D.ads) files.set(`uploaded_ads/${ad.image}.jpg`, png(ad.color));
function pdf(lines) { // a one-page waybill
  const text = lines.map((s, i) => `BT /F1 12 Tf 20 ${170 - i * 18} Td (${s.replace(/[()\\]/g, '\\$&')}) Tj ET`).join('\n');
  const objs = ['<</Type/Catalog/Pages 2 0 R>>', '<</Type/Pages/Kids[3 0 R]/Count 1>>',
    '<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>',
    `<</Length ${text.length}>>\nstream\n${text}\nendstream`, '<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>'];
  let out = '%PDF-1.4\n';
  const at = objs.map((o, i) => { const p = out.length; out += `${i + 1} 0 obj\n${o}\nendobj\n`; return p; });
  out += `xref\n0 ${objs.length + 1}\n0000000000 65535 f \n${at.map(p => String(p).padStart(10, '0') + ' 00000 n \n').join('')}`
    + `trailer\n<</Size ${objs.length + 1}/Root 1 0 R>>\nstartxref\n${out.length}\n%%EOF\n`;
  return Buffer.from(out, 'latin1');
}
const TYPES = { jpg: 'image/jpeg', m4a: 'audio/mp4', pdf: 'application/pdf' };
function send(res, code, body, type = 'application/json; charset=utf-8') {
  res.writeHead(code, { 'Content-Type': type });
  res.end(typeof body === 'string' || Buffer.isBuffer(body) ? body : JSON.stringify(body));
}
const html = text => `<html><head><meta charset="utf-8"></head><body dir="rtl"><p>${text}</p></body></html>`;
function route(req, res, body) {
  const u = new URL(req.url, 'http://localhost'), p = decodeURIComponent(u.pathname.slice(1)), h = HTTP[req.method + ' ' + p];
  let m;
  if (h) {
    let b = {};
    try { b = JSON.parse(body.toString('utf8') || '{}') || {}; } catch (e) { /* no body */ }
    return send(res, 200, h(b));
  }
  if (req.method === 'POST' && (m = /^upload\/(\w+)$/.exec(p)) && UPLOADS[m[1]]) {
    const data = filePart(body, req.headers['content-type']), voice = m[1] === 'voice', name = oid();
    if (!data) return send(res, 400, reply('0', 'فایلی ارسال نشد'));
    const path = `${UPLOADS[m[1]]}/${name}.${voice ? 'm4a' : 'jpg'}`;
    files.set(path, data);
    return send(res, 200, { detail: voice ? 'صدا ارسال شد' : 'تصویر ارسال شد', [voice ? 'voice_filename' : 'image_filename']: name, url: `http://${req.headers.host}/${path}` });
  }
  if (req.method !== 'GET') return send(res, 404, reply('0', 'not found'));
  if (files.has(p)) return send(res, 200, files.get(p), files.get(p)[0] === 0x89 ? 'image/png' : TYPES[p.split('.').pop()]);
  if ((m = /^uploaded_load_images\/(\w+)\.jpg$/.exec(p)) && loads.some(l => l.images.some(x => x.image === m[1]))) return send(res, 200, png([150, 150, 150]), 'image/png');
  const l = (m = /^pdfs\/(\w+)\.pdf$/.exec(p)) && LOAD(m[1]);
  if (l) return send(res, 200, pdf([`Waybill ${l.Custom_idp}`, `Load ${l._id}`, `Status ${l.status}`, `Price ${l.extra.won_price || '-'}`,
    `Driver ${l.selected ? drivers.get(l.selected).mobile : '-'}`]), TYPES.pdf);
  const amount = +u.searchParams.get('amount'), d = drivers.get(u.searchParams.get('mem_id'));
  if (p === 'deposit' && d && amount > 0) { // no payment gateway here: the request stays unpaid
    addTx(d, { in: true, amount, status: 0, description: 'افزایش اعتبار' });
    return send(res, 200, html('پرداخت انجام نشد'), 'text/html; charset=utf-8');
  }
  const c = p.startsWith('club/') && resolve(p.slice(5));
  if (c) return send(res, 200, html('امتیاز شما: ' + last(c.points, 'balance')), 'text/html; charset=utf-8');
  if (p === 'clubdetails') return send(res, 200, html(D.terms.reward_text.driver.text), 'text/html; charset=utf-8');
  send(res, 404, reply('0', 'not found'));
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', c => chunks.push(c));
  req.on('end', () => {
    try { route(req, res, Buffer.concat(chunks)); } catch (e) { console.error(e); send(res, 500, reply('0', String(e))); }
  });
});
io = require('socket.io')(server);
io.on('connection', s => {
  const d = resolve(s.handshake.query.token);
  if (d) bind(s, d);
  for (const [ev, h] of Object.entries(ON)) s.on(ev, x => {
    console.log(`on ${ev} ${typeof x === 'string' ? x : JSON.stringify(x)}`);
    if (!s.d && !PUBLIC.includes(ev)) return;
    try { h(s, arg(x), s.d); } catch (e) { console.error(ev, e); }
  });
});
const port = +(process.argv[2] || process.env.PORT || 3000);
server.listen(port, '127.0.0.1', () => console.log(`listening ${server.address().port}`));
